/*
 * Applies a saved color theme and then shows the category detail layout, whose rows come from
 * CategoryDetailFragment. applyTheme has to run before setContentView, because a theme set after
 * the views are inflated does not restyle them.
 */
package com.prinolix.golbaltv.ui.categorydetail;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.utils.TinyDB;

public class CategoryDetailActivity extends Activity {

    public TinyDB prefs;

    /**
     * Maps the stored value 0 to 21 onto a style. Even values give the base color and odd values
     * its light variant, so 4 gives BlueColor and 5 gives LightBlueColor.
     */
    public void applyTheme() {
        int resID;
        prefs = new TinyDB(this);

        // "ThemeColor" is the TinyDB key that holds the chosen index.
        int choosenColor = prefs.getInt("ThemeColor");

            if (choosenColor == 0) {
                resID = R.style.GreenColor;
            } else if (choosenColor == 1) {
                resID = R.style.LightGreenColor;
            } else if (choosenColor == 2) {
                resID = R.style.RedColor;
            } else if (choosenColor == 3) {
                resID = R.style.LightRedColor;
            }  else if (choosenColor == 4) {
                resID = R.style.BlueColor;
            } else if (choosenColor == 5) {
                resID = R.style.LightBlueColor;
            } else if (choosenColor == 6) {
                resID = R.style.PinkColor;
            } else if (choosenColor == 7) {
                resID = R.style.LightPinkColor;
            } else if (choosenColor == 8) {
                resID = R.style.PurpleColor;
            } else if (choosenColor == 9) {
                resID = R.style.LightPurpleColor;
            } else if (choosenColor == 10) {
                resID = R.style.IndigoColor;
            } else if (choosenColor == 11) {
                resID = R.style.LightIndigoColor;
            } else if (choosenColor == 12) {
                resID = R.style.CyanColor;
            } else if (choosenColor == 13) {
                resID = R.style.LightCyanColor;
            } else if (choosenColor == 14) {
                resID = R.style.YellowColor;
            } else if (choosenColor == 15) {
                resID = R.style.LightYellowColor;
            } else if (choosenColor == 16) {
                resID = R.style.OrangeColor;
            } else if (choosenColor == 17) {
                resID = R.style.LightOrangeColor;
            } else if (choosenColor == 18) {
                resID = R.style.BrownColor;
            } else if (choosenColor == 19) {
                resID = R.style.LightBrownColor;
            } else if (choosenColor == 20) {
                resID = R.style.BGreyColor;
            } else if (choosenColor == 21) {
                resID = R.style.LightBGreyColor;
            } else {
                // Any value outside 0 to 21 leaves without calling setTheme, so the activity keeps
                // the theme it already had.
                return;
            }


        this.setTheme(resID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the views are inflated with the chosen style.
        applyTheme();
        setContentView(R.layout.activity_category_detail);
        ButterKnife.bind(this);

        // The fragment is declared in the layout, so it can be found only after setContentView.
        // The cast throws ClassCastException if main_rows_fragment holds another fragment type.
        CategoryDetailFragment rowsFragment = (CategoryDetailFragment) getFragmentManager()
                .findFragmentById(R.id.main_rows_fragment);
    }
}
