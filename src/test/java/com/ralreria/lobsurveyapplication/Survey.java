package com.ralreria.lobsurveyapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import surveyservice.SurveyService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a surveyor does on the screens, and the device's part (camera, waiting for work). */
final class Survey {
    private Survey() {
    }

    static void idle() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** Runs the main looper until the condition holds, for background tasks and network answers. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static ShadowLocationManager location() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** Plays the GPS receiver: one fix from the provider. */
    static void fix(String provider, double latitude, double longitude) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        location().simulateLocation(fix);
        idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Logs in as surveyor/secret against the stand-in service, from the launcher screen. */
    static LoginActivity logIn(SurveyService service) throws InterruptedException {
        final LoginActivity login = start(LoginActivity.class);
        login.LOGIN_URL = service.url("login");
        type(login, R.id.username, "surveyor");
        type(login, R.id.password, "secret");
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        return login;
    }

    /** Opens the home screen and presses load_data, then load_data_2, waiting for each load. */
    static MainActivity loadAllData() throws InterruptedException {
        final MainActivity main = start(MainActivity.class);
        main.load_data.performClick();
        waitFor(() -> main.load_data.getVisibility() == View.GONE);
        main.load_data_2.performClick();
        waitFor(() -> main.load_data_2.getVisibility() == View.GONE);
        return main;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void pick(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Picks a district, block, GP and village, each from the spinner the one above filled. */
    static void pickLocation(Activity activity, String district, String block, String gp, String village) {
        pick(activity, R.id.sp_district, district);
        pick(activity, R.id.sp_block, block);
        pick(activity, R.id.sp_gp, gp);
        pick(activity, R.id.sp_village, village);
    }

    /** Picks a head of family from the suggestions the village gave, as the drop-down does. */
    static void pickHeadOfFamily(Activity activity, String name) {
        AutoCompleteTextView hof = activity.findViewById(R.id.name_of_hof);
        for (int i = 0; i < hof.getAdapter().getCount(); i++) {
            if (name.equals(hof.getAdapter().getItem(i))) {
                hof.setText(name);
                hof.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not suggested");
    }

    static void check(Activity activity, int... radioButtons) {
        for (int id : radioButtons) {
            click(activity, id);
        }
    }

    /** Fills a household form that passes every submit check, with one head-of-family photo. */
    static void fillHousehold(Activity form) throws Exception {
        pickLocation(form, "KAMRUP", "RANI", "BARDUAR", "BARDUAR GAON");
        pickHeadOfFamily(form, "MOHAN DAS");
        type(form, R.id.serial_no, "101");
        type(form, R.id.habitation, "Ward 2");
        type(form, R.id.hof_contact_no, "9876543210");
        type(form, R.id.male_members, "2");
        type(form, R.id.female_members, "3");
        type(form, R.id.family_income, "5000");
        check(form, R.id.female_rb, R.id.own_rb, R.id.family_member_know_sbm_yes_rb,
                R.id.family_member_know_safe_drinking_water_yes_rb, R.id.family_member_know_ill_effects_no_rb,
                R.id.family_member_wash_hands_sbm_yes_rb, R.id.family_member_attend_program_no_rb,
                R.id.household_neat_yes_rb, R.id.family_willing_to_adopt_yes_rb);
        takePhoto(form, R.id.btn_hofphoto);
    }

    /** Fills a "household does not exist" form, with its declaration photo. */
    static void fillDoesNotExist(Activity form) throws Exception {
        pickLocation(form, "BARPETA", "CHENGA", "CHENGA", "CHENGA GAON");
        pickHeadOfFamily(form, "ABDUL ALI");
        type(form, R.id.habitation, "Char area");
        takePhoto(form, R.id.btn_declaration_photo);
    }

    /** Fills an FGD form that passes its checks: counts, location, two participant rows, photo. */
    static void fillFGD(Activity form) throws Exception {
        int[] counts = {R.id.total_no_in_fdg, R.id.number_of_person_know_about_sbm, R.id.no_knows_about_safe_drinking_water,
                R.id.no_knows_about_ill_effects_open_defecation, R.id.no_active_participant_in_fdg,
                R.id.no_persons_already_participated, R.id.no_persons_willing_to_adopt_technology,
                R.id.no_of_person_willing_to_contribute, R.id.no_of_people_attended};
        for (int i = 0; i < counts.length; i++) {
            type(form, counts[i], String.valueOf(10 + i));
        }
        type(form, R.id.area_where_fdg_conducted, "School yard");
        pickLocation(form, "KAMRUP", "BOKO", "LOHARGHAT", "LOHARGHAT");
        type(form, R.id.detail_name_1, "RINA");
        type(form, R.id.age_1, "30");
        check(form, R.id.female_rb_1);
        ((RadioGroup) form.findViewById(R.id.rg_sbm_1)).getChildAt(0).performClick();
        type(form, R.id.detail_name_3, "BINA");
        type(form, R.id.age_3, "41");
        check(form, R.id.male_rb_3);
        ((RadioGroup) form.findViewById(R.id.rg_sbm_3)).getChildAt(1).performClick();
        takePhoto(form, R.id.btn_fdg_photo);
    }

    /** Presses a photo button and plays the camera with a real picture, answering RESULT_OK. */
    static File takePhoto(Activity activity, int buttonId) throws Exception {
        return answerCamera(activity, openCamera(activity, buttonId));
    }

    /** Presses a photo button, lets the system recreate the screen while the camera is open, then answers. */
    static <T extends Activity> T takePhotoAcrossRecreation(Class<T> screen, int buttonId) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        ShadowActivity.IntentForResult capture = openCamera(controller.get(), buttonId);
        controller.recreate();
        answerCamera(controller.get(), capture);
        return controller.get();
    }

    /** Presses a photo button and returns the capture request the app started. */
    private static ShadowActivity.IntentForResult openCamera(Activity activity, int buttonId) throws Exception {
        // Robolectric gives every test its own storage root, which FileProvider's static cache of
        // roots would not see.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        click(activity, buttonId);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        return capture;
    }

    /**
     * Plays the camera app: writes a real picture to the file behind the FileProvider URI the app
     * asked for, and answers RESULT_OK to the screen, which may be a recreated one.
     */
    private static File answerCamera(Activity activity, ShadowActivity.IntentForResult capture) throws Exception {
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        File picture = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        idle();
        return picture;
    }
}
