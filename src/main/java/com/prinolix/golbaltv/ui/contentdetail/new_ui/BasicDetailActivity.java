/*
 * Shows the detail screen for one piece of content. It reads an item from the launching intent and
 * reloads the full record from the local content database. It then fills title, images, year,
 * duration, rating, genre and synopsis according to stored preferences, and wires the action
 * buttons. onCreate applies the theme before inflating, binds views, builds two Retrofit clients
 * in initServices, and only then calls populateView, which starts the media, trailer and cast
 * requests. The click handlers act on mediaList, trailerList and castList only once those lists
 * hold items. Focus flags on the three bottom rows drive onKeyDown, which restores the info panel.
 */
package com.prinolix.golbaltv.ui.contentdetail.new_ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.ButterKnife;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.model.CastDto;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.model.ContentMediaInfoDto;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.model.TrailersDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.services.ServiceInterceptor;
import com.prinolix.golbaltv.services.apiCalls;
import com.prinolix.golbaltv.utils.Constants;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.TinyDB;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ui.adapter.CastAdapter;
import app.ui.adapter.ContentAdapter;
import app.ui.adapter.TrailerAdapter;
import app.database.ContentDatabase;
import app.trailer.BasicTrailerListener;
import app.trailer.BasicDismissListener;
import app.trailer.BasicAcceptFourKListener;
import app.trailer.BasicReportClickListener;
import app.trailer.BasicDialogCancelListener;
import app.trailer.BasicMediaCallback;
import app.trailer.BasicTrailersCallback;
import app.trailer.BasicCastCallback;
import app.trailer.TrailerExtractorListener;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Implements the trailer adapter's click callback, so a picked trailer arrives through
 * onTrailerSelected.
 */
public class BasicDetailActivity extends Activity implements TrailerAdapter.TrailerClickListener{
	
	/**
	 * View fields are first read in onCreate and populateView after ButterKnife.bind(this), so
	 * they must be assigned by that call.
	 */
	public RelativeLayout PlayBtn;
	public RelativeLayout trailerBtn;
	public RelativeLayout reportBtn;
	public RelativeLayout watchLaterBtn;
	
	/**
	 * Info panel that is hidden whenever the cast, saga or trailer row gains focus, and shown
	 * again by onKeyDown on DPAD up.
	 */
	public View infoData;
	
	public TextView title;
	public TextView year;
	public TextView duration;
	public TextView txtFavorite;
	public TextView qualification;
	public TextView genere;
	public TextView synopsis;
	
	public RelativeLayout PersistentCast;
	public TvRecyclerView cast;
	
	public RelativeLayout PersistentSaga;
	public TvRecyclerView sagas;
	
	public RelativeLayout PersistentTrailers;
	public TvRecyclerView trailer;
	
	public ImageView poster_iv;
	public ImageView posetr_header;
	
	public View viewCast;
	public View viewSaga;
	public View viewTrailers;
	public View view_saga;
	
	public View LayoutReport;
	
	/**
	 * These lists start empty. The Play and Trailer handlers do nothing while their list is empty,
	 * and a row click with an empty list hides all three panels.
	 */
	public ArrayList<CastDto> castList = new ArrayList<>();
	public ArrayList<TrailersDto> trailerList = new ArrayList<>();
	public ArrayList<ContentMediaInfoDto> mediaList = new ArrayList<>();
	
	public Account account;
	public AccountManager accountManager;
	
	public ContentDatabase favoritesDb;
	
	public ContentInfoDto contentInfo;
	public RequestInputDto requestInput;
	
	public TrailerAdapter trailerAdapter;
	public CastAdapter castAdapter;
	public ContentAdapter sagaAdapter;
	public TinyDB prefs;
	public ArrayList<ContentInfoDto> contentList = new ArrayList<>();
	
	/**
	 * Read from the LanguageApp preference in onCreate and passed to both database lookups,
	 * findContent and getContentBySaga.
	 */
	public int languageIndex = 0;
	/**
	 * Each flag mirrors whether its row view has focus right now. onKeyDown checks whether any of
	 * the three is set.
	 */
	public boolean castFocused = false;
	public boolean sagaFocused = false;
	public boolean trailerFocused = false;
	
	/**
	 * The tmdb client serves trailers and cast keyed by idmdb, and the server client serves the
	 * media detail. Both are built in initServices.
	 */
	public Retrofit tmdbRetrofit, serverRetrofit;
	public apiCalls tmdbApi, serverApi;
	public String deviceToken;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated layout picks up its attributes.
		// Setting it later would not restyle views that are already inflated.
		applyTheme();
		setContentView(R.layout.activity_basic_detail);
		// Every view access below depends on this binding having run.
		ButterKnife.bind(this);
		favoritesDb = new ContentDatabase(this);
		prefs = new TinyDB(this);
		
		Intent intent = getIntent();

		// The extra must be present. Only its type and media id are used, to reload the full
		// record from the database below.
		ContentInfoDto temp = intent.getParcelableExtra(ContentInfoDto.class.getSimpleName());
		int type = temp.type;
		
		languageIndex = prefs.getInt("LanguageApp");
		int adultContent = prefs.getInt("AdultContentApp");
		int order = prefs.getInt("OrderM");
		
		// When StatusReport is 0, the report layout is set to GONE, so it also takes no space.
		if(prefs.getInt("StatusReport") == 0){
			LayoutReport.setVisibility(View.GONE);
		}
		// contentInfo is replaced by the database record, so later code reads stored fields rather
		// than the ones passed in. The lookup is filtered by the adult setting, order, language
		// and the specialContent flag.
		contentInfo = favoritesDb.findContent(type,adultContent, order, languageIndex, temp.getMedia_id(), prefs.getInt("specialContent"));
		// Initial focus goes to Play, which is also where onKeyDown sends focus back.
		PlayBtn.requestFocus();
		
		//============================================================================
		//obtengo el espaciado para el recyclerView
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space16);
		// The same spacing s is applied on all four sides of each trailer and saga item, so two
		// neighbouring items end up 2s apart.
		trailer.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
		sagas.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
		//============================================================================
		
		initServices();
		// Must run after initServices, because it uses serverApi, tmdbApi and requestInput, which
		// are built there.
		populateView();
	}
	
	/**
	 * Maps ThemeColor values 0 to 21 to one style each: even numbers pick a base colour and odd
	 * numbers its light variant, so 4 is Blue and 5 is LightBlue. Any other value sets no style,
	 * and the activity keeps its default theme.
	 */
	public void applyTheme(){
		// Temas
		prefs = new TinyDB(this);
		int nTheme = prefs.getInt("ThemeColor");
		if(nTheme == 0){
			setTheme(R.style.GreenColor);
		}else if(nTheme == 1){
			setTheme(R.style.LightGreenColor);
		}else if(nTheme == 2) {
			setTheme(R.style.RedColor);
		}else if(nTheme == 3){
			setTheme(R.style.LightRedColor);
		}else if(nTheme == 4){
			setTheme(R.style.BlueColor);
		}else if(nTheme == 5){
			setTheme(R.style.LightBlueColor);
		}else if(nTheme == 6){
			setTheme(R.style.PinkColor);
		}else if(nTheme == 7){
			setTheme(R.style.LightPinkColor);
		}else if(nTheme == 8){
			setTheme(R.style.PurpleColor);
		}else if(nTheme == 9) {
			setTheme(R.style.LightPurpleColor);
		}else if(nTheme == 10){
			setTheme(R.style.IndigoColor);
		}else if(nTheme == 11){
			setTheme(R.style.LightIndigoColor);
		}else if(nTheme == 12){
			setTheme(R.style.CyanColor);
		}else if(nTheme == 13){
			setTheme(R.style.LightCyanColor);
		}else if(nTheme == 14){
			setTheme(R.style.YellowColor);
		}else if(nTheme == 15){
			setTheme(R.style.LightYellowColor);
		}else if(nTheme == 16){
			setTheme(R.style.OrangeColor);
		}else if(nTheme == 17){
			setTheme(R.style.LightOrangeColor);
		}else if(nTheme == 18){
			setTheme(R.style.BrownColor);
		}else if(nTheme == 19){
			setTheme(R.style.LightBrownColor);
		}else if(nTheme == 20){
			setTheme(R.style.BGreyColor);
		}else if(nTheme == 21){
			setTheme(R.style.LightBGreyColor);
		}
	}

	/**
	 * Builds two Retrofit clients that share one lenient Gson instance. One uses tmdb_url with an
	 * interceptor given null; the other uses the stored server address with an interceptor given a
	 * value from UDecode. It also loads the device token and the shared request body.
	 */
	public void initServices(){

		//==========================================================================================
		//apis
		accountManager = AccountManager.get(this);
		prefs = new TinyDB(this);
		Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
		// Takes the first account of the app's type, so at least one must exist for this screen to
		// start.
		account = accounts[0];
		deviceToken = accountManager.getUserData(account, "DEVICE_TOKEN");

		ServiceInterceptor serviceInterceptor = new ServiceInterceptor(null);
		OkHttpClient.Builder tmdbClient = new OkHttpClient.Builder();
		tmdbClient.addInterceptor(serviceInterceptor);

		GsonBuilder gsonBuilder = new GsonBuilder();
		// Lenient mode lets Gson accept JSON that is not strictly well-formed.
		gsonBuilder.setLenient();
		Gson gson = gsonBuilder.create();

		Retrofit.Builder tmdbBuilder = new Retrofit.Builder();

		tmdbBuilder.baseUrl(getString(R.string.tmdb_url));
		// Gson converter factory
		GsonConverterFactory tmdbConverter = GsonConverterFactory.create(gson);
		tmdbBuilder.addConverterFactory(tmdbConverter);
		tmdbBuilder.client(tmdbClient.build());

		tmdbRetrofit = tmdbBuilder.build();
		tmdbApi = tmdbRetrofit.create(apiCalls.class);

		//cliente de las llamadas requeridas por el servidor
		String url = Constants.NDecode(prefs.getString("Server"));
		ServiceInterceptor serviceInterceptor2 = new ServiceInterceptor(Constants.UDecode("5342", 30));
		OkHttpClient.Builder serverClient = new OkHttpClient.Builder();
		serverClient.addInterceptor(serviceInterceptor2);
		Retrofit.Builder serverBuilder = new Retrofit.Builder();
		// The base URL is the Server preference after NDecode. Retrofit requires a base URL that
		// ends in '/', otherwise the builder throws.
		serverBuilder.baseUrl(url);
		GsonConverterFactory serverConverter = GsonConverterFactory.create(gson);
		serverBuilder.addConverterFactory(serverConverter);
		serverBuilder.client(serverClient.build());

		serverRetrofit = serverBuilder.build();
		serverApi = serverRetrofit.create(apiCalls.class);

		// Shared request body for the server call and the report dialog. populateView sets
		// media_id on it, and showReportDialog overwrites its name and type.
		requestInput = Constants.getRequestInputDto(deviceToken,"",prefs, this,"Content searched","","");
		//==========================================================================================
	}
	
	/**
	 * Fills the screen from contentInfo, starts three network calls, builds the saga row, and
	 * attaches all focus and click handlers. Each language preference picks English when it is 0
	 * and Spanish for any other value.
	 */
	public void populateView(){
		//info
		if(prefs.getInt("TitleApp")==0){
			title.setText(contentInfo.getName_en());
		}else{
			title.setText(contentInfo.getName_es());
		}
		if(prefs.getInt("PosterApp")==0){
			RequestBuilder<Drawable> posterRequest = Glide.with(this).load(contentInfo.getPoster_en());
			posterRequest.placeholder(poster_iv.getDrawable());
			// Disk caching is off, so the poster is fetched again on each visit. The current
			// drawable serves as placeholder, so the 500 ms cross-fade starts from what is already
			// shown.
			posterRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
			posterRequest.transition(DrawableTransitionOptions.withCrossFade(500));
			posterRequest.into(poster_iv);
		}else{
			RequestBuilder<Drawable> posterRequest = Glide.with(this).load(contentInfo.getPoster_es());
			posterRequest.placeholder(poster_iv.getDrawable());
			posterRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
			posterRequest.transition(DrawableTransitionOptions.withCrossFade(500));
			posterRequest.into(poster_iv);
		}
		
		// The background header loads the same way: no disk cache, the current image as
		// placeholder, and a 500 ms fade.
		RequestBuilder<Drawable> headerRequest = Glide.with(this).load(contentInfo.getBackground());
		headerRequest.placeholder(posetr_header.getDrawable());
		headerRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
		headerRequest.transition(DrawableTransitionOptions.withCrossFade(500));
		headerRequest.into(posetr_header);
		
		
		// Only the first four characters are kept, so a ten-character value is cut to four. A
		// value of three characters is skipped, and the year view keeps its layout text.
		if(contentInfo.getYear().length() >= 4){
			String year = contentInfo.getYear().substring(0, 4);
			this.year.setText(year);
		}
		
		// The duration is shown as stored with a suffix, so 120 becomes "120 min".
		duration.setText(contentInfo.getDuration() + " min");
		
		// A numeric rate gets two decimals: 7.5 shows as 7.50 and 7.456 as 7.46. The #.00 pattern
		// drops the leading zero, so 0.5 shows as .50. A non-numeric rate makes valueOf throw, and
		// the raw string is shown instead.
		try {
			DecimalFormat df = new DecimalFormat("#.00");
			qualification.setText(df.format(Double.valueOf(contentInfo.getRate())));
		} catch (Exception e) {
			qualification.setText(contentInfo.getRate());
		}
		
		genere.setText(contentInfo.getGenere());
		if(prefs.getInt("SipApp")==0){
			synopsis.setText(contentInfo.getSynopsis_en());
		}else{
			synopsis.setText(contentInfo.getSynopsis_es());
		}

		// The label starts from the current database state and is kept in step by the watch-later
		// handler below.
		if(favoritesDb.isFavorite(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()))){
			txtFavorite.setText(getResources().getString(R.string.RemoveWatchLater));
		}else{
			txtFavorite.setText(getResources().getString(R.string.WatchLater));
		}

		//servicios
		requestInput.setMedia_id(contentInfo.media_id);
		// The three requests run in parallel and may finish in any order. Each callback object is
		// handed this activity.
		serverApi.ContentDetail(requestInput).enqueue(new BasicMediaCallback(this));
		String requestParam = Constants.UDecode("5342",85);
		// Trailers and cast are looked up by contentInfo.idmdb, not by media_id.
		tmdbApi.getMovieTrailers(contentInfo.idmdb,requestParam).enqueue(new BasicTrailersCallback(this));
		tmdbApi.getMovieCast(contentInfo.idmdb,requestParam).enqueue(new BasicCastCallback(this));
		// contentList is this instance's own, so a saga title opened on top leaves it, and it is replaced
		// on each load. The saga row is shown only when the saga name is non-empty and the lookup
		// returns items.
		if(contentInfo.getSaga().length() > 0){
			
			contentList.clear();
			contentList = favoritesDb.getContentBySaga(contentInfo.getSaga(), 0, prefs.getInt("AdultContentApp"), 2, languageIndex,prefs.getInt("specialContent"));
			
			if (contentList.size()>0){
				view_saga.setVisibility(View.VISIBLE);
				// A one-span grid laid out horizontally gives a single scrolling row.
				GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
				mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
				mLayoutManager.requestLayout();
				sagas.setLayoutManager(mLayoutManager);
			
				sagaAdapter = new ContentAdapter(this, contentList,this,favoritesDb,prefs);
				sagas.setAdapter(sagaAdapter);
			}else{
				view_saga.setVisibility(View.GONE);
			}
			
		}else{
			view_saga.setVisibility(View.GONE);
		}
		// Focus listeners only record the flag and hide the info panel. Showing it again is left
		// to onKeyDown, which reads these flags.
		viewCast.setOnFocusChangeListener((view, hasFocus) -> {
				castFocused = hasFocus;
				if (hasFocus && infoData.getVisibility() == View.VISIBLE){
					infoData.setVisibility(View.GONE);
				}
		});
		viewSaga.setOnFocusChangeListener((view, hasFocus) -> {
				sagaFocused = hasFocus;
				if (hasFocus && infoData.getVisibility() == View.VISIBLE){
					infoData.setVisibility(View.GONE);
				}
		});
		viewTrailers.setOnFocusChangeListener((view, hasFocus) -> {
				trailerFocused = hasFocus;
				if (hasFocus && infoData.getVisibility() == View.VISIBLE){
					infoData.setVisibility(View.GONE);
				}
		});
		
		// Each row click first hides all three panels and then shows only its own, if its list has
		// items. So after any click at most one panel is visible, and an empty list leaves all
		// three hidden.
		viewCast.setOnClickListener(v -> {
				PersistentCast.setVisibility(View.GONE);
				PersistentSaga.setVisibility(View.GONE);
				PersistentTrailers.setVisibility(View.GONE);
				if(castList.size()>0){
					PersistentCast.setVisibility(View.VISIBLE);
				}
				
		});
		
		viewSaga.setOnClickListener(v -> {
				PersistentCast.setVisibility(View.GONE);
				PersistentSaga.setVisibility(View.GONE);
				PersistentTrailers.setVisibility(View.GONE);
				if(contentList.size() > 0){
					PersistentSaga.setVisibility(View.VISIBLE);
				}
		});
		
		viewTrailers.setOnClickListener(v -> {
				PersistentCast.setVisibility(View.GONE);
				PersistentSaga.setVisibility(View.GONE);
				PersistentTrailers.setVisibility(View.GONE);
				if(trailerList.size() > 0){
					PersistentTrailers.setVisibility(View.VISIBLE);
				}
		});
		
		PlayBtn.setOnClickListener(v -> {
				// A genre containing "4k", in any case, requires the Acept4K preference. Until it
				// is true, the warning dialog opens instead and playback does not start.
				if(contentInfo.genere.toLowerCase().contains("4k")){
					if(!prefs.getBoolean("Acept4K")){
						show4kWarning();
					}else{
						if(mediaList.size() > 0){
							// Only the first media entry plays. Its decoded link has
							// "media/Media/" collapsed to "media/", and the extension extra is the
							// string "11", the binary form of 3.
							String link = Constants.NDecode(mediaList.get(0).getLink_encode());
							startActivity(new Intent(BasicDetailActivity.this, PlayerActivity.class)
									.setData(Uri.parse(link.replace("media/Media/","media/")))
									.putExtra("extension", Integer.toBinaryString(3))
									.putExtra(ContentInfoDto.class.getSimpleName(), contentInfo)
									.setAction("com.google.android.exoplayer.demo.action.VIEW"));
						}
					}
				}else{
					
					// The same launch as the 4K branch, without the acceptance check.
					if(mediaList.size() > 0){
						String link = Constants.NDecode(mediaList.get(0).getLink_encode());
						startActivity(new Intent(BasicDetailActivity.this, PlayerActivity.class)
								.setData(Uri.parse(link.replace("media/Media/","media/")))
								.putExtra("extension", Integer.toBinaryString(3))
								.putExtra(ContentInfoDto.class.getSimpleName(), contentInfo)
								.setAction("com.google.android.exoplayer.demo.action.VIEW"));
					}
					
				}
		});
		
		trailerBtn.setOnClickListener(v -> {
				if(trailerList.size() > 0){
					// Only the first trailer's key is extracted, and the result goes to a
					// TrailerExtractorListener holding this activity.
					new Extractor(new TrailerExtractorListener(BasicDetailActivity.this)).useDefaultLogin().Extract(trailerList.get(0).getKey());
				}
			
		});
		
		reportBtn.setOnClickListener(v -> {
				showReportDialog();
		});
		// Toggles the favorite in the database on each click and sets the label to the opposite
		// action.
		watchLaterBtn.setOnClickListener(v -> {
				if(favoritesDb.isFavorite(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()))){
					favoritesDb.removeFavorite(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()));
					txtFavorite.setText(getResources().getString(R.string.WatchLater));
				}else{
					favoritesDb.addFavorite(contentInfo.getMedia_id(), String.valueOf(contentInfo.getType()));
					txtFavorite.setText(getResources().getString(R.string.RemoveWatchLater));
				}
		});
	}
	
	

	@Override
	public void onTrailerSelected(String url) {
		// Uses BasicTrailerListener, unlike the Trailer button, so the two trailer paths deliver
		// their results to different listener classes.
		new Extractor(new BasicTrailerListener(BasicDetailActivity.this)).useDefaultLogin().Extract(url);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only DPAD up while a bottom row has focus restores the panel. Pending animations and
		// their end listener are cleared first, so an earlier fade no longer acts on it; then
		// alpha returns to 1 and focus moves to Play. The key event is still passed to super
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && (castFocused || sagaFocused || trailerFocused)){
			infoData.animate().cancel();
			infoData.animate().setListener(null);
			infoData.animate().alpha(1).start();
			infoData.setVisibility(View.VISIBLE);
			PlayBtn.requestFocus();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/*================ REPORT =============================*/
	public ArrayList<String> selectedSagas = new ArrayList<>();

	/**
	 * Returns the activity's own list object, not a copy, so changes made by the caller show up in
	 * the activity.
	 */
	public static ArrayList getSelectedSagas(BasicDetailActivity activity){
		return activity.selectedSagas;
	}

	/**
	 * Sets the request name to the English title and its type label from contentInfo's type: 1
	 * Movie, 2 Serie, 3 or 4 Documental, 5 PPV, 6 Musical, 7 Adult, and Contenido for anything
	 * else. For example, type 4 ends as Documental. The text box is handed to the OK listener
	 * together with this activity.
	 */
	public void showReportDialog(){
		
		requestInput.setName(contentInfo.getName_en());
		requestInput.setType("Contenido");
		
		if(contentInfo.getType() == 1){
			requestInput.setName(contentInfo.getName_en());
			requestInput.setType("Movie");
		}
		if(contentInfo.getType() == 2){
			requestInput.setName(contentInfo.getName_en());
			requestInput.setType("Serie");
		}
		if(contentInfo.getType() == 3 || contentInfo.getType() == 4){
			requestInput.setName(contentInfo.getName_en());
			requestInput.setType("Documental");
		}
		if(contentInfo.getType() == 5){
			requestInput.setName(contentInfo.getName_en());
			requestInput.setType("PPV");
		}
		if(contentInfo.getType() == 6 ){
			requestInput.setName(contentInfo.getName_en());
			requestInput.setType("Musical");
		}
		if(contentInfo.getType() == 7){
			requestInput.setName(contentInfo.getName_en());
			requestInput.setType("Adult");
		}
				
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Message));
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		builder.setView(input);
		
		builder.setPositiveButton("OK", new BasicReportClickListener(BasicDetailActivity.this,input));
		builder.setNegativeButton("Cancel", new BasicDialogCancelListener(BasicDetailActivity.this));
		builder.show();
	}// end report
	
	/**
	 * Offsets do not depend on position, so the first and last items in a row also get the full
	 * spacing at the edges.
	 */
	private class SpacingItemDecoration extends RecyclerView.ItemDecoration{
		public int spacing;

		public SpacingItemDecoration(int spacing){
			this.spacing = spacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){

			outRect.bottom = spacing; outRect.top = spacing; outRect.left = spacing; outRect.right = spacing;

		}

	}
	
	/*====================== Error dialog ===============================*/
	
	public void showErrorDialog(String title, String message){
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// The dialog cannot be cancelled, so OK is the only way out. OK calls finishAffinity,
		// which closes this activity and those below it in the task.
		builder.setCancelable(false);

		builder.setTitle(title);

		builder.setMessage(message);

		builder.setNegativeButton("OK", (dialog, which) -> finishAffinity());

		builder.show();
	}
	
	public void show4kWarning(){
		// The title bar is removed and a black background is set before the layout is attached.
		// Back dismisses the dialog because it is cancelable. Both buttons' listeners are handed
		// the dialog and this activity.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		dialog.setCancelable(true);
        dialog.setContentView(R.layout.aviso_4k);
        // The aviso_4k layout must contain submitAcept and submitCancel, since their listeners are
        // set without a null check.
        Button Accept = (Button) dialog.findViewById(R.id.submitAcept);
        Button Cancel = (Button) dialog.findViewById(R.id.submitCancel);
		Accept.setOnClickListener(new BasicAcceptFourKListener(BasicDetailActivity.this,dialog));
		Cancel.setOnClickListener(new BasicDismissListener(BasicDetailActivity.this,dialog));
		dialog.show();
	}

	// Removes the first app account and closes the app
	public void logout(){
		// With no account of this type nothing happens, and the activity stays open. removeAccount
		// runs asynchronously with no callback, so finishAffinity does not wait for the removal to
		// finish.
		Account[] accounts = accountManager.getAccountsByType("com.prinolix.golbaltv.accounts");
		if(accounts.length > 0){
			accountManager.removeAccount(accounts[0], null, null);
			finishAffinity();
		}
	}
}
