/*
 * Copies views out of an inflated layout into the fields of a ClassicDashbordActivity. All the
 * work happens inside the constructor, so the activity's fields can be used only after this
 * binding has been built over its root view. Each lookup goes through ButterKnife's required-view
 * helpers. These throw when the id is absent or, for the typed form, when the view has another
 * class. The quoted field name is included in that error.
 */
package com.prinolix.golbaltv.ui.dash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolix.golbaltv.R;

public class ClassicDashbordActivity_ViewBinding implements Unbinder {

    /**
     * The view argument is the root to search and question is the activity whose fields are
     * filled. Fields are filled in the order written, so a missing id stops binding at that point
     * and leaves every later field unset.
     */
    public ClassicDashbordActivity_ViewBinding(ClassicDashbordActivity question, View view) {
        question.Message = (TextView) Utils.findRequiredViewAsType(view, R.id.Message, "field 'Message'",
                TextView.class);
        // Several fields take ids that differ from their names: Title comes from Ftitle here, and
        // below MovieDash comes from MoviesDash and musicales from musical. Renaming either side
        // of a pair means updating this mapping too.
        question.Title = (TextView) Utils.findRequiredViewAsType(view, R.id.Ftitle, "field 'Title'",
                TextView.class);
        question.Lugar = (TextView) Utils.findRequiredViewAsType(view, R.id.Flugar, "field 'Lugar'",
                TextView.class);
        question.SubtTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.Fsubtitle, "field 'SubtTitle'",
                TextView.class);
        question.Categoria = (TextView) Utils.findRequiredViewAsType(view, R.id.Fcategoria, "field 'Categoria'",
                TextView.class);
        question.DscUno = (TextView) Utils.findRequiredViewAsType(view, R.id.Fdescuno, "field 'DscUno'",
                TextView.class);
        question.DescDos = (TextView) Utils.findRequiredViewAsType(view, R.id.Fdescdos, "field 'DescDos'",
                TextView.class);
        question.Fondo = Utils.findRequiredViewAsType(view, R.id.Fondo,
                "field 'Fondo'", ImageView.class);
        question.Video = Utils.findRequiredViewAsType(view, R.id.Video,
                "field 'Video'", VideoView.class);
        question.Menu = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.Menu, "field 'Menu'", RelativeLayout.class);
        // From here on the menu entries are stored as plain View, so only their presence is
        // checked, not their class.
        question.InfoBakcg = Utils.findRequiredView(view, R.id.InfoBakcg, "field 'InfoBakcg'");
        question.BtnDown = Utils.findRequiredView(view, R.id.BtnDown, "field 'BtnDown'");
        question.MovieDash = Utils.findRequiredView(view, R.id.MoviesDash, "field 'MovieDash'");
        question.movies = Utils.findRequiredView(view, R.id.movies, "field 'movies'");
        question.series = Utils.findRequiredView(view, R.id.series, "field 'series'");
        question.tv = Utils.findRequiredView(view, R.id.tv, "field 'tv'");
        question.documentales = Utils.findRequiredView(view, R.id.documentales, "field 'documentales'");
        question.radios = Utils.findRequiredView(view, R.id.radios, "field 'radios'");
        question.musicales = Utils.findRequiredView(view, R.id.musical, "field 'musicales'");
        question.ppvs = Utils.findRequiredView(view, R.id.ppvs, "field 'ppvs'");
        question.adult = Utils.findRequiredView(view, R.id.adult, "field 'adult'");
        ImageView newMessage = Utils.findRequiredViewAsType(view, R.id.newmensaje, "field 'newmensaje'", ImageView.class);
        question.mensajeusr = (TextView) Utils.findRequiredViewAsType(view, R.id.mensajeuser, "field 'mensajeusr'",  TextView.class);

        ImageView imgAdult = Utils.findRequiredViewAsType(view, R.id.ImgAdult, "field 'imgAdult'", ImageView.class);
        ImageView imgChild = Utils.findRequiredViewAsType(view, R.id.ImgChild, "field 'imgChild'", ImageView.class);

        question.FechaExpiracion = (TextView) Utils.findRequiredViewAsType(view, R.id.FechaExpiracion, "field 'FechaExpiracion'",  TextView.class);
    }

    @Override
    public void unbind() {
    }
}
