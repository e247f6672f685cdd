/*
 * Shows stored forms as list rows with their database id, head-of-family name and sync state, and
 * passes a row's sync button back to the list screen that hosts it. The list is held by reference,
 * and updateData swaps it and redraws the rows.
 */
package com.ralreria.lobsurveyapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralreria.lobsurveyapplication.model.DoesNotExistFormModel;

import java.util.ArrayList;

public class DoesNotExistFormAdapter extends BaseAdapter {
    ArrayList<DoesNotExistFormModel> allForms;
    Context context;

    public DoesNotExistFormAdapter(ArrayList<DoesNotExistFormModel> allForms, Context context) {
        this.allForms = allForms;
        this.context = context;
    }

    @Override
    public int getCount() {
        return allForms.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View root = LayoutInflater.from(context).inflate(R.layout.custom_does_not_exist_item, parent, false);
        TextView serial_no_tv = root.findViewById(R.id.serial_no_tv);
        TextView hof_name_tv = root.findViewById(R.id.hof_name_tv);
        TextView sync_status = root.findViewById(R.id.sync_status);
        Button sync_one_form = root.findViewById(R.id.sync_one_form);

        serial_no_tv.setText(String.valueOf(allForms.get(position).getId()));
        hof_name_tv.setText(allForms.get(position).getHof_name());


        // A status of "0" means not synced and leaves the sync button visible. Any other value
        // shows "Synced" and hides the button.
        if (allForms.get(position).getSync_status().equalsIgnoreCase("0")) {
            sync_status.setText("Not synced");

        } else {
            sync_one_form.setVisibility(View.GONE);
            sync_status.setText("Synced");
        }

        sync_one_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be the ListDoesNotExistForm that built this adapter, or this
                // cast throws ClassCastException.
                ListDoesNotExistForm listDoesNotExistForm = (ListDoesNotExistForm) context;
                listDoesNotExistForm.syncData(allForms.get(position));
            }
        });

        return root;
    }

    public void updateData(ArrayList<DoesNotExistFormModel> allForms) {
        this.allForms = allForms;
        notifyDataSetChanged();
    }
}
