/*
 * Handles the splash screen's content download and decides where the app goes next. A missing Data
 * list clears the account, and codes 7 and 8 show a login error. Otherwise the content, genre and
 * special-genre lists are each written to the local database in their own transaction. It then
 * stores the response date, the special-content flag and the report status in the activity's
 * prefs. Finally it checks the decoded Ddi against this device and either clears the account or
 * finishes the splash and opens a dashboard. HTTP errors show a toast; a network failure shows an
 * alert.
 */
package app.splash.loader;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.widget.Toast;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.ContentDto;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;
import com.prinolix.golbaltv.ui.dash.DashActivity;
import com.prinolix.golbaltv.ui.splash.SplashActivity;
import com.prinolix.golbaltv.utils.Constants;

import app.database.ContentDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ContentLoadCallback implements Callback<ContentDto> {
    /**
     * The splash activity supplies the database helper, prefs, account and initialized flag that
     * this callback reads and updates.
     */
    private final SplashActivity activity;

    public ContentLoadCallback(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(Call<ContentDto> call, Response<ContentDto> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A body without Data is treated like an invalid session: the account is cleared, and
            // nothing is stored or launched.
            if (response.body().Data==null)
                this.activity.clearAccount();
            else {
                // Codes 7 and 8 are checked before anything is stored, so a login error leaves the
                // local database unchanged.
                if (response.body().code == 8 || response.body().code == 7){
                    String msg;
                    // Code 7 uses LoginError5 and code 8 uses LoginError3, each followed by the
                    // account name; for example, account "demo" adds "\nUser: demo" after the
                    // text.
                    if(response.body().code ==7) msg=this.activity.getResources().getString(R.string.LoginError5)+"\nUser: "+this.activity.account.name;
                    else msg=this.activity.getResources().getString(R.string.LoginError3)+"\nUser: "+this.activity.account.name;
                    this.activity.showAlert(msg);
                }else {
                    // An empty Data list skips the content table but still continues to the
                    // genres, the prefs and navigation.
                    if (response.body().Data.size() > 0) {
                        // initialized records that at least one table received rows; it later
                        // decides whether the response date is saved.
                        this.activity.initialized = true;
                        ContentDatabase contentDatabase = this.activity.serverHelper;
                        ArrayList<ContentInfoDto> contents = response.body().Data;
                        contentDatabase.openDatabase();
                        // The 27 placeholders must match the CONTENT table's columns and the bind
                        // indexes 1 to 27 below, in column order; adding a column means changing
                        // both.
                        SQLiteStatement statement = contentDatabase.db.compileStatement("INSERT INTO CONTENT VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)");
                        // One transaction per list makes its rows commit together; if a bind or
                        // execute throws, endTransaction runs without setTransactionSuccessful and
                        // every row of this list is rolled back.
                        contentDatabase.db.beginTransaction();
                        try {
                            for (ContentInfoDto dto : contents) {
                                // Bindings are cleared because the one compiled statement is
                                // reused for every row.
                                statement.clearBindings();
                                int id = dto.getId();
                                // replace any existing row with the same id
                                contentDatabase.db.delete("CONTENT", "id='" + id + "' ", null);
                                // Every column is bound as a string, numeric fields included,
                                // through String.valueOf; for example, recent 1 is stored as "1".
                                // bindString rejects null, so each string getter must return a
                                // non-null value.
                                statement.bindString(1, String.valueOf(dto.getId()));
                                statement.bindString(2, dto.getMedia_id());
                                statement.bindString(3, dto.getIdmdb());
                                statement.bindString(4, dto.getName_en());
                                statement.bindString(5, dto.getSynopsis_en());
                                statement.bindString(6, dto.getName_es());
                                statement.bindString(7, dto.getSynopsis_es());
                                statement.bindString(8, dto.getYear());
                                statement.bindString(9, dto.getRate());
                                statement.bindString(10, dto.getDuration());
                                statement.bindString(11, dto.getQuality());
                                statement.bindString(12, dto.getLanguage());
                                statement.bindString(13, dto.getBackground());
                                statement.bindString(14, dto.getPoster_en());
                                statement.bindString(15, dto.getPoster_es());
                                statement.bindString(16, dto.getGenere());
                                statement.bindString(17, dto.getGeneres_special());
                                statement.bindString(18, dto.getSaga());
                                statement.bindString(19, dto.getCast());
                                statement.bindString(20, String.valueOf(dto.getRecent()));
                                statement.bindString(21, String.valueOf(dto.getActive()));
                                statement.bindString(22, String.valueOf(dto.getChild()));
                                statement.bindString(23, String.valueOf(dto.getSpecial()));
                                statement.bindString(24, String.valueOf(dto.getType()));
                                statement.bindString(25, String.valueOf(dto.getIsdelete()));
                                statement.bindString(26, dto.getCreated_date());
                                statement.bindString(27, dto.getUpdated_date());
                                statement.execute();
                            }
                            contentDatabase.db.setTransactionSuccessful();
                        } finally {
                            // The finally block always ends the transaction, closes the statement
                            // and closes the database, so each table block below opens the
                            // database again on its own.
                            contentDatabase.db.endTransaction();
                            statement.close();
                            contentDatabase.closeDatabase();
                        }
                    }
                    // size() is called directly, so this path needs Generes to be non-null; an
                    // empty list just skips the table.
                    if (response.body().Generes.size() > 0) {
                        this.activity.initialized = true;
                        ContentDatabase contentDatabase = this.activity.serverHelper;
                        ArrayList<GeneresDto> generes = response.body().Generes;
                        contentDatabase.openDatabase();
                        // The five placeholders match the bound columns in order: id, English
                        // name, Spanish name, status, special.
                        SQLiteStatement statement = contentDatabase.db.compileStatement("INSERT INTO GENERES VALUES(?, ?, ?, ?, ?)");
                        contentDatabase.db.beginTransaction();
                        try {
                            for (GeneresDto dto : generes) {
                                statement.clearBindings();
                                int id = dto.getId();
                                // As with content, any row with the same id is deleted first, so
                                // the insert replaces it instead of adding a duplicate.
                                contentDatabase.db.delete("GENERES", "id='" + id + "' ", null);
                                statement.bindString(1, String.valueOf(dto.getId()));
                                statement.bindString(2, dto.getName_en());
                                statement.bindString(3, dto.getName_es());
                                statement.bindString(4, String.valueOf(dto.getStatus()));
                                statement.bindString(5, String.valueOf(dto.getSpecial()));
                                statement.execute();
                            }
                            contentDatabase.db.setTransactionSuccessful();
                        } finally {
                            contentDatabase.db.endTransaction();
                            statement.close();
                            contentDatabase.closeDatabase();
                        }
                    }
                    // GenereSpecial also needs to be non-null here; an empty list skips the table.
                    if(response.body().GenereSpecial.size()>0) {
                        this.activity.initialized=true;
                        ContentDatabase contentDatabase = this.activity.serverHelper;
                        ArrayList<GenereSpecialDto> genereSpecials = response.body().GenereSpecial;
                        contentDatabase.openDatabase();
                        // The seven placeholders match the bound columns in order: id, name,
                        // image, media, background, status, position.
                        SQLiteStatement statement = contentDatabase.db.compileStatement("INSERT INTO GENERESPECIAL VALUES(?, ?, ?, ?, ?,?,?)");
                        contentDatabase.db.beginTransaction();
                        try {
                            for (GenereSpecialDto dto : genereSpecials) {
                                statement.clearBindings();
                                int id = dto.getId();
                                contentDatabase.db.delete("GENERESPECIAL", "id='" + id + "' ", null);
                                statement.bindString(1, String.valueOf(dto.getId()));
                                statement.bindString(2, dto.getName());
                                statement.bindString(3, dto.getImage());
                                statement.bindString(4, dto.getMedia());
                                statement.bindString(5, dto.getBackground());
                                statement.bindString(6, String.valueOf(dto.getStatus()));
                                statement.bindString(7, String.valueOf(dto.getPosition()));
                                statement.execute();
                            }
                            contentDatabase.db.setTransactionSuccessful();
                        } finally {
                            contentDatabase.db.endTransaction();
                            statement.close();
                            contentDatabase.closeDatabase();
                        }
                    }
                    // The date is saved only when some table got rows, so a reply with all lists
                    // empty keeps the previous dateResponse.
                    if (this.activity.initialized) this.activity.prefs.putString("dateResponse", response.body().Date);
                    // specialContent becomes 1 if either the app flag or the user flag is 1; for
                    // example, App_Content 0 with User_Content 1 gives 1, and both 0 give 0.
                    if (response.body().App_Content == 1 || response.body().User_Content == 1) this.activity.prefs.putInt("specialContent", 1);
                    else this.activity.prefs.putInt("specialContent", 0);
                    // The report status is stored as sent, for every reply that reaches this
                    // point.
                    this.activity.prefs.putInt("StatusReport",response.body().report_status);
                    // This device check runs after the data is stored. On a mismatch the new rows
                    // stay in the database, but the account is cleared and no dashboard opens.
                    if (!Constants.NDecode(response.body().Ddi).equals(Constants.getModel2(this.activity))) { this.activity.clearAccount(); return; }
                    Intent intent;
                    // NewDesing 0 selects the classic dashboard; any other value opens
                    // DashActivity.
                    if (response.body().NewDesing==0)intent = new Intent(this.activity, ClassicDashbordActivity.class);
                    else intent = new Intent(this.activity, DashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The splash finishes as the dashboard starts, so Back from the dashboard does
                    // not return to it.
                    this.activity.finish();
                    this.activity.startActivity(intent);
                }
            }
        }else {
            Context context;
            String msg;
            // 404 and 500 get their own texts. Anything else shows "unknown error", including a
            // 200 whose body is null.
            switch (response.code()){
                case 404:
                    context=this.activity;
                    msg="not found";
                    break;
                case 500:
                    context=this.activity;
                    msg="server broken 1";
                    break;
                default:
                    context=this.activity;
                    msg="unknown error";
                    break;
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ContentDto> call, Throwable t) {
        // Network failures use the activity's alert instead of a toast.
        this.activity.showAlert("Network Error");
    }
}
