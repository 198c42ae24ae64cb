/*
 * Builds a Retrofit client to the stored server, sends one Update request with the account's
 * device token, and leaves the rest to UserInfoCallback, which fills the static user fields and
 * shows MainSettingsFragment. The fragment turns each entry of the SettingsTitles array into a
 * guided action whose id is its index, so KEYS and CHOICES must stay aligned with that array.
 * Picking a choice or editing the password writes straight to TinyDB; nothing goes back to the
 * server from these handlers.
 */
package com.prinolix.golbaltv.ui.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.leanback.app.GuidedStepFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.google.gson.GsonBuilder;
import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.TinyDB;

import app.settings.user.DialogCancelListener;
import app.settings.user.ReportSendListener;
import app.settings.user.UserInfoCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the server for the user's data on create; UserInfoCallback then stores it in the statics
 * below and adds MainSettingsFragment, which shows it and writes the app's preferences.
 */
public class MainSettings extends Activity {

    /**
     * Static so code outside this instance can reach the request, client and activity that the
     * last onCreate set; each new onCreate overwrites them.
     */
    public static RequestInputDto requestInput;
    public static apiCalls apiService;
    public static Activity currentActivity;
    public static AccountManager accountManager;
    /**
     * Null until the Update answer arrives; the fragment reads them when it builds its guidance
     * and its first three rows.
     */
    public static String userName, userCredit, userExpiry;

    /** Guided action ids index these arrays; a preference's choices are its values 0, 1, ... */
    static final int REPORT = 3, PASSWORD = 14;
    /**
     * Entries 0-3 are null because the user rows and the report row store nothing; entry 14 is the
     * password, stored as a string rather than an int.
     */
    static final String[] KEYS = {null, null, null, null, "LanguageApp", "ThemeColor", "TitleApp", "PosterApp",
            "SipApp", "OrderM", "AdultContentApp", "SubtitleSizeApp", "SubtitleColorApp", "VideoScreenApp",
            "AdultContentPassApp"};
    /**
     * Zero means no string array: at index 5 the choices come from THEMES instead, and choices()
     * is never called for 0-3 or 14.
     */
    static final int[] CHOICES = {0, 0, 0, 0, R.array.SettingsLanguages, 0, R.array.SettingsLanguages,
            R.array.SettingsLanguages, R.array.SettingsLanguages, R.array.SettingsOrder, R.array.SettingsAdult,
            R.array.SettingsSubtitleSize, R.array.SettingsSubtitleColor, R.array.SettingsVideo, 0};
    /** The styles of ThemeColor 0-21, in the order the screens apply them. */
    static final int[] THEMES = {R.style.GreenColor, R.style.LightGreenColor, R.style.RedColor,
            R.style.LightRedColor, R.style.BlueColor, R.style.LightBlueColor, R.style.PinkColor,
            R.style.LightPinkColor, R.style.PurpleColor, R.style.LightPurpleColor, R.style.IndigoColor,
            R.style.LightIndigoColor, R.style.CyanColor, R.style.LightCyanColor, R.style.YellowColor,
            R.style.LightYellowColor, R.style.OrangeColor, R.style.LightOrangeColor, R.style.BrownColor,
            R.style.LightBrownColor, R.style.BGreyColor, R.style.LightBGreyColor};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        // Cleared so a new screen never shows the previous user's values while the request is
        // pending.
        userName = userCredit = userExpiry = null;
        TinyDB tinyDb = new TinyDB(this);
        accountManager = AccountManager.get(this);
        // Takes the first account of this type, so onCreate needs one to exist; the authenticator
        // allows only one.
        Account account = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts")[0];
        String deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient so Gson also accepts answers that are not strict JSON.
        gsonBuilder.setLenient();
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(new ServiceInterceptor(Constants.UDecode("5342", 30)));
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is the Server preference as stored, since NDecode passes it through
        // unchanged; Retrofit's baseUrl throws on an empty or unparsable value.
        builder.baseUrl(Constants.NDecode(tinyDb.getString("Server")));
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        builder.client(client.build());
        apiService = builder.build().create(apiCalls.class);

        // Sends an empty media id and name, type DashBord and the text null as online date;
        // getRequestInputDto fills the other fields.
        requestInput = Constants.getRequestInputDto(deviceToken, "", tinyDb, this, "DashBord", "", "null");
        // Asynchronous: onCreate returns with no content view, and nothing is shown until
        // UserInfoCallback handles the answer.
        apiService.Update(requestInput).enqueue(new UserInfoCallback(this));
    }

    /** The guided step sits on the back stack; back leaves the screen instead of emptying it. */
    @Override
    public void onBackPressed() {
        finish();
    }

    public static class MainSettingsFragment extends GuidedStepFragment {
        public TinyDB prefs;

        @Override
        public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
            return new GuidanceStylist.Guidance(getString(R.string.dashconfig), userName, getString(R.string.name),
                    getActivity().getDrawable(R.drawable.logo));
        }

        /** The user's name, credit and expiry, the report action, then one action per preference. */
        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
            prefs = new TinyDB(getActivity());
            String[] titles = getResources().getStringArray(R.array.SettingsTitles);
            // Rows 0-2 show these values read-only, in the order of the first three titles.
            String[] user = {userName, userCredit, userExpiry};
            for (int i = 0; i < titles.length; i++) {
                // The id is the title's index, which is how KEYS, CHOICES and the click handlers
                // find the row.
                GuidedAction.Builder action = new GuidedAction.Builder(getActivity()).id(i).title(titles[i]);
                if (i < user.length) {
                    action.description(user[i]).infoOnly(true);
                } else if (i == PASSWORD) {
                    // Masked both when shown and while edited; the stored password is the initial
                    // description.
                    int type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    action.description(prefs.getStringPass(KEYS[i])).descriptionEditable(true)
                            .descriptionInputType(type).descriptionEditInputType(type);
                } else if (i > REPORT) {
                    // Row 3 (REPORT) skips this branch and keeps only its title; its dialog opens
                    // in onGuidedActionClicked.
                    String[] choices = choices(i);
                    int value = prefs.getInt(KEYS[i]);
                    List<GuidedAction> subActions = new ArrayList<>();
                    for (int v = 0; v < choices.length; v++) {
                        // Choice ids pack row and value as i * 100 + v, so ThemeColor (row 5)
                        // value 7 becomes 507; this holds while a row has fewer than 100 choices.
                        // checkSetId(i) makes the row's choices one radio group.
                        subActions.add(new GuidedAction.Builder(getActivity()).id(i * 100 + v).title(choices[v])
                                .checkSetId(i).checked(v == value).build());
                    }
                    // The stored value must be a valid index into choices; an unset preference
                    // reads 0 and shows the first choice.
                    action.description(choices[value]).subActions(subActions);
                }
                actions.add(action.build());
            }
        }

        /**
         * Labels of row i: its string array, or for a zero entry the resource names of THEMES,
         * such as GreenColor for value 0.
         */
        public String[] choices(int i) {
            if (CHOICES[i] != 0) {
                return getResources().getStringArray(CHOICES[i]);
            }
            String[] names = new String[THEMES.length];
            for (int t = 0; t < THEMES.length; t++) {
                names[t] = getResources().getResourceEntryName(THEMES[t]);
            }
            return names;
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            // Only the report row reacts here; choices go to onSubGuidedActionClicked and the
            // password to onGuidedActionEditedAndProceed.
            if (action.getId() == REPORT) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.Message));
                final EditText input = new EditText(getActivity());
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                builder.setView(input);
                builder.setPositiveButton("OK", new ReportSendListener(input));
                builder.setNegativeButton("Cancel", new DialogCancelListener());
                builder.show();
            }
        }

        /** A choice stores its value under its preference's key and becomes its description. */
        @Override
        public boolean onSubGuidedActionClicked(GuidedAction choice) {
            // Unpacks the id built in onCreateActions: 507 gives row 5 and value 7.
            int i = (int) (choice.getId() / 100);
            prefs.putInt(KEYS[i], (int) (choice.getId() % 100));
            // Updates the parent row in place so its description shows the new choice without
            // rebuilding the list.
            findActionById(i).setDescription(choice.getTitle());
            notifyActionChanged(findActionPositionById(i));
            // Returning true closes the row's choice list after the pick.
            return true;
        }

        @Override
        public long onGuidedActionEditedAndProceed(GuidedAction action) {
            // Only the password row is editable, so every edit is stored under
            // AdultContentPassApp.
            prefs.putString(KEYS[PASSWORD], action.getDescription().toString());
            // Keeps focus on the edited row instead of moving on to the next action.
            return GuidedAction.ACTION_ID_CURRENT;
        }
    }
}
