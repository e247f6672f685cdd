/*
 * Stores the bundled location rows and the household, "does not exist" and FGD forms in SQLite,
 * and reads them back as model objects. Location rows go in through insertAllData and come out
 * through getDistinct, which the district, block, GP and village lookups narrow by the level
 * above, and through getAllNameByVillage. For each form type, one column array sets the order used
 * by its add method's value array, by its getter's index-to-constructor mapping and by markSynced.
 * onCreate makes only the location and household tables, so the other two form tables exist only
 * after createTableIfNotExist or createFGDTableIfNotExist has run.
 */
package com.ralreria.lobsurveyapplication.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralreria.lobsurveyapplication.model.DataModel;
import com.ralreria.lobsurveyapplication.model.DoesNotExistFormModel;
import com.ralreria.lobsurveyapplication.model.FGDModel;
import com.ralreria.lobsurveyapplication.model.FormListModel;

import java.util.ArrayList;

/**
 * The app's SQLite store: the location data loaded from the assets, and the three kinds of saved
 * forms. Every form row has an integer id and its values as text, in the order of the model's
 * constructor; the last value is the sync state, "0" until the form is synced.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper opens this file and calls onCreate only when the file does not exist yet.
     */
    private static final String DATABASE_NAME = "lob_survey.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_DATA = "location_data";
    private static final String TABLE_HOUSEHOLD = "household_forms";
    private static final String TABLE_DOES_NOT_EXIST = "does_not_exist_forms";
    private static final String TABLE_FGD = "fgd_forms";
    private static final String KEY_ID = "id";
    /**
     * Written by markSynced; new rows keep whatever sync value the model carries, which the tests
     * show as "0".
     */
    private static final String SYNCED = "1";

    /**
     * The order matters: getAllNameByVillage reads cursor indexes 0 to 6 in exactly this order, so
     * sr_no must stay first and father_name last.
     */
    private static final String[] DATA_COLUMNS = {"sr_no", "district", "block", "gp", "village", "name", "father_name"};

    /**
     * 53 names, so a row read back by getAllForms has 54 entries: the id at index 0 and sync_state
     * at index 53, which getAllHouseholdFormLists passes as its last argument.
     */
    private static final String[] HOUSEHOLD_COLUMNS = {"sr_no", "district", "block", "gram_panchayat", "village",
            "habitation", "gps", "hof_name", "father_name", "sex", "hof_photo", "contact_no", "male_members",
            "female_members", "category", "category_evidence", "social_category", "family_income", "livelihood",
            "have_adhar", "adhar_photo", "other_id_name", "other_id_photo", "house", "status_of_house", "agri_land",
            "agri_land_area", "motor_vehicle", "motor_vehicle_type", "have_bank_account", "account_holder_name",
            "account_no", "ifsc", "bank_passbook_photo", "sanitary_toilet_exist", "toilet_constructed_in",
            "toilet_constructed_by_family", "name_of_program_known", "name_of_program", "is_toilet_functional",
            "toilet_in_use", "why_toilet_not_used", "where_do_they_defecate", "household_have_adequate_space",
            "do_you_agree_to_joint_toilet", "all_family_member_know_sbm", "all_family_member_know_safe_drinking_water",
            "all_family_member_know_ill_effect_open_defecation", "all_family_member_wash_hands",
            "all_family_member_participated_program", "household_clean", "family_wiling_to_adopt", "sync_state"};

    /**
     * 10 names, so getAllDoesNotExistForm reads entries 0 to 10, with sync_status last.
     */
    private static final String[] DOES_NOT_EXIST_COLUMNS = {"district", "block", "gram_panchayat", "village",
            "habitation", "gps", "hof_name", "father_name", "declaration_photo", "sync_status"};

    /**
     * 18 names, so getAllFDGForm reads entries 0 to 18; group_name receives the model's getGroup
     * value.
     */
    private static final String[] FGD_COLUMNS = {"total_number_of_representative", "number_of_persons_know_sbm",
            "number_of_persons_know_safe_drinking_water", "number_of_person_know_open_defecation",
            "number_of_active_respondents", "number_of_person_already_participated",
            "number_of_person_willing_to_adopt_technology", "number_of_person_willing_to_contribute", "district",
            "block", "gp", "village", "group_name", "area_of_fdg", "participant_detail", "no_people_attended",
            "fdg_photo", "sync_status"};

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sr_no is the only typed data column here; the other location columns are text.
        db.execSQL("CREATE TABLE " + TABLE_DATA + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, sr_no INTEGER, "
                + "district TEXT, block TEXT, gp TEXT, village TEXT, name TEXT, father_name TEXT)");
        // Only the household table is made with the database; the "does not exist" and FGD tables
        // wait for their own create methods.
        createFormTable(db, TABLE_HOUSEHOLD, HOUSEHOLD_COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createFormTable(SQLiteDatabase db, String table, String[] columns) {
        // IF NOT EXISTS lets the create methods run on every call without failing once the table
        // is there.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns) {
            // Every form value is stored as TEXT, including counts and yes/no answers, which is
            // why every getter returns strings.
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    private void addForm(String table, String[] columns, String[] values) {
        ContentValues contentValues = new ContentValues();
        // Value i goes into column i, so each add method must list its getters in column-array
        // order; a value array shorter than the columns throws ArrayIndexOutOfBoundsException
        // before anything is inserted.
        for (int i = 0; i < columns.length; i++) {
            contentValues.put(columns[i], values[i]);
        }
        getWritableDatabase().insert(table, null, contentValues);
    }

    /**
     * Reads every row of a form table in id order. Element 0 of each array is the id, followed by
     * the values in column order.
     */
    private ArrayList<String[]> getAllForms(String table, String[] columns) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Ordering by id returns forms oldest first, since ids autoincrement.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            String[] row = new String[columns.length + 1];
            // getColumnIndexOrThrow throws IllegalArgumentException if a listed column is absent
            // from the table, so the column arrays and the table schema must agree.
            row[0] = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
            for (int i = 0; i < columns.length; i++) {
                row[i + 1] = cursor.getString(cursor.getColumnIndexOrThrow(columns[i]));
            }
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    private void markSynced(String table, String syncColumn, String id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(syncColumn, SYNCED);
        // The id is bound as an argument; an id that matches no row updates nothing and raises no
        // error.
        getWritableDatabase().update(table, contentValues, KEY_ID + " = ?", new String[]{id});
    }

    /*
    location data
     */

    public void insertAllData(ArrayList<DataModel> data) {
        SQLiteDatabase db = getWritableDatabase();
        // All rows go in one transaction: if any exception is thrown in the loop, endTransaction
        // runs without setTransactionSuccessful and the whole batch is rolled back.
        db.beginTransaction();
        try {
            for (DataModel model : data) {
                ContentValues values = new ContentValues();
                values.put("sr_no", model.getSr_no());
                values.put("district", model.getDistrict());
                values.put("block", model.getBlock());
                values.put("gp", model.getGp());
                values.put("village", model.getVillage());
                values.put("name", model.getName());
                values.put("father_name", model.getFather_name());
                db.insert(TABLE_DATA, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The distinct non-null values of one column, in the order they were first stored, where the
     * column above it equals the given value (or over all rows when that column is null).
     */
    private ArrayList<String> getDistinct(String column, String parentColumn, String parentValue) {
        // Rows whose value at this level is null are dropped, so a location line that stops before
        // the village adds no village to the list.
        String selection = column + " IS NOT NULL";
        String[] args = null;
        if (parentColumn != null) {
            selection += " AND " + parentColumn + " = ?";
            // A null parent value becomes the text "null" through String.valueOf and so matches
            // only rows that hold that text.
            args = new String[]{String.valueOf(parentValue)};
        }
        ArrayList<String> list = new ArrayList<>();
        // Grouping by the column yields one row per value, and ordering by MIN(id) puts each value
        // where it first appeared: rows with ids 1 A, 2 B, 3 A give [A, B].
        Cursor cursor = getReadableDatabase().query(TABLE_DATA, new String[]{column}, selection, args,
                column, null, "MIN(" + KEY_ID + ")");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    public ArrayList<String> getAllDistricts() {
        return getDistinct("district", null, null);
    }

    public ArrayList<String> getAllBlockByDistricts(String district) {
        return getDistinct("block", "district", district);
    }

    public ArrayList<String> getAllGPByBlocks(String block) {
        return getDistinct("gp", "block", block);
    }

    public ArrayList<String> getAllVillageByGP(String gp) {
        return getDistinct("village", "gp", gp);
    }

    /**
     * The heads of family stored for a village, with their fathers' names, in the order they were
     * stored. Rows without a name are left out.
     */
    public ArrayList<DataModel> getAllNameByVillage(String village) {
        ArrayList<DataModel> list = new ArrayList<>();
        // The name filter leaves out rows that only define a place; results come back in id order,
        // so index 1 is the second head stored for that village.
        Cursor cursor = getReadableDatabase().query(TABLE_DATA, DATA_COLUMNS, "village = ? AND name IS NOT NULL",
                new String[]{String.valueOf(village)}, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            DataModel model = new DataModel();
            // Indexes follow DATA_COLUMNS, and sr_no is read as an int while the rest are read as
            // strings.
            model.setSr_no(cursor.getInt(0));
            model.setDistrict(cursor.getString(1));
            model.setBlock(cursor.getString(2));
            model.setGp(cursor.getString(3));
            model.setVillage(cursor.getString(4));
            model.setName(cursor.getString(5));
            model.setFather_name(cursor.getString(6));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /*
    household forms
     */

    public void addFormList(FormListModel m) {
        addForm(TABLE_HOUSEHOLD, HOUSEHOLD_COLUMNS, new String[]{m.getSr_no(), m.getDistrict(), m.getBlock(),
                m.getGram_panchayat(), m.getVillage(), m.getHabitation(), m.getGps(), m.getHof_name(),
                m.getFather_name(), m.getSex(), m.getHof_photo(), m.getContact_no(), m.getMale_members(),
                m.getFemale_members(), m.getCategory(), m.getCategory_evidence(), m.getSocial_category(),
                m.getFamily_income(), m.getLivelihood(), m.getHave_adhar(), m.getAdhar_photo(), m.getOther_id_name(),
                m.getOther_id_photo(), m.getHouse(), m.getStatus_of_house(), m.getAgri_land(), m.getAgri_land_area(),
                m.getMotor_vehicle(), m.getMotor_vehicle_type(), m.getHave_bank_account(), m.getAccount_holder_name(),
                m.getAccount_no(), m.getIfsc(), m.getBank_passbook_photo(), m.getSanitary_toilet_exist(),
                m.getToilet_constructed_in(), m.getToilet_constructed_by_family(), m.getName_of_program_known(),
                m.getName_of_program(), m.getIs_toilet_functional(), m.getToilet_in_use(), m.getWhy_toilet_not_used(),
                m.getWhere_do_they_defecate(), m.getHousehold_have_adequate_space(),
                m.getDo_you_agree_to_joint_toilet(), m.getAll_family_member_know_sbm(),
                m.getAll_family_member_know_safe_drinking_water(),
                m.getAll_family_member_know_ill_effect_open_defecation(), m.getAll_family_member_wash_hands(),
                m.getAll_family_member_participated_program(), m.getHousehold_clean(), m.getFamily_wiling_to_adopt(),
                m.getSync_state()});
    }

    public ArrayList<FormListModel> getAllHouseholdFormLists() {
        ArrayList<FormListModel> list = new ArrayList<>();
        for (String[] v : getAllForms(TABLE_HOUSEHOLD, HOUSEHOLD_COLUMNS)) {
            // The id at v[0] is always present because it is the autoincrement key, so parseInt
            // gets a number; v[1] to v[53] follow HOUSEHOLD_COLUMNS.
            list.add(new FormListModel(Integer.parseInt(v[0]), v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                    v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23],
                    v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37],
                    v[38], v[39], v[40], v[41], v[42], v[43], v[44], v[45], v[46], v[47], v[48], v[49], v[50], v[51],
                    v[52], v[53]));
        }
        return list;
    }

    public void updateFormList(String id) {
        // The household table names its sync column sync_state, while the other two form tables
        // use sync_status.
        markSynced(TABLE_HOUSEHOLD, "sync_state", id);
    }

    /*
    "household does not exist" forms
     */

    public void createTableIfNotExist() {
        // Must run before addDoesNotExistForm or getAllDoesNotExistForm, because onCreate does not
        // create this table.
        createFormTable(getWritableDatabase(), TABLE_DOES_NOT_EXIST, DOES_NOT_EXIST_COLUMNS);
    }

    public void addDoesNotExistForm(DoesNotExistFormModel m) {
        addForm(TABLE_DOES_NOT_EXIST, DOES_NOT_EXIST_COLUMNS, new String[]{m.getDistrict(), m.getBlock(),
                m.getGram_panchayat(), m.getVillage(), m.getHabitation(), m.getGps(), m.getHof_name(),
                m.getFather_name(), m.getDeclaration_photo(), m.getSync_status()});
    }

    public ArrayList<DoesNotExistFormModel> getAllDoesNotExistForm() {
        ArrayList<DoesNotExistFormModel> list = new ArrayList<>();
        for (String[] v : getAllForms(TABLE_DOES_NOT_EXIST, DOES_NOT_EXIST_COLUMNS)) {
            // v[1] to v[10] follow DOES_NOT_EXIST_COLUMNS, ending with the sync status.
            list.add(new DoesNotExistFormModel(Integer.parseInt(v[0]), v[1], v[2], v[3], v[4], v[5], v[6], v[7],
                    v[8], v[9], v[10]));
        }
        return list;
    }

    public void updateDoesNotExistFormList(String id) {
        markSynced(TABLE_DOES_NOT_EXIST, "sync_status", id);
    }

    /*
    FGD forms
     */

    public void createFGDTableIfNotExist() {
        // Must run before addFGDForm or getAllFDGForm, because onCreate does not create this
        // table.
        createFormTable(getWritableDatabase(), TABLE_FGD, FGD_COLUMNS);
    }

    public void addFGDForm(FGDModel m) {
        addForm(TABLE_FGD, FGD_COLUMNS, new String[]{m.getTotal_number_of_representative(),
                m.getNumber_of_persons_know_sbm(), m.getNumber_of_persons_know_safe_drinking_water(),
                m.getNumber_of_person_know_open_defecation(), m.getNumber_of_active_respondents(),
                m.getNumber_of_person_already_participated(), m.getNumber_of_person_willing_to_adopt_technology(),
                m.getNumber_of_person_willing_to_contribute(), m.getDistrict(), m.getBlock(), m.getGp(),
                m.getVillage(), m.getGroup(), m.getArea_of_fdg(), m.getParticipant_detail(), m.getNo_people_attended(),
                m.getFdg_photo(), m.getSync_status()});
    }

    public ArrayList<FGDModel> getAllFDGForm() {
        ArrayList<FGDModel> list = new ArrayList<>();
        for (String[] v : getAllForms(TABLE_FGD, FGD_COLUMNS)) {
            // v[1] to v[18] follow FGD_COLUMNS, so the eight counts come before the place fields
            // and the sync status is last.
            list.add(new FGDModel(Integer.parseInt(v[0]), v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                    v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18]));
        }
        return list;
    }

    public void updateFDGFormList(String id) {
        markSynced(TABLE_FGD, "sync_status", id);
    }
}
