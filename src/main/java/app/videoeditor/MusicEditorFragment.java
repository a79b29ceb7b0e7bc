/*
 * Builds the audio tools screen: onCreateView inflates the layout, makes this fragment the click
 * handler for eleven buttons, and starts loading a native ad into a placeholder frame. Two
 * callbacks are registered on a builder, a loader is built from it, and then one request is
 * issued. The load callback renders the ad into a freshly inflated UnifiedNativeAdView and swaps
 * it into the frame, while the other callback hides the frame. onClick maps each button id to an
 * Intent, mostly for ListMusicActivity with a song_key extra naming the operation, and starts it.
 */
package app.videoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.video.task.FontState;

import androidx.fragment.app.FragmentActivity;
import b.u.u;

import c.f.b.b.a.b_2;
import c.f.b.b.a.c_2;
import c.f.b.b.a.d.a_2;
import c.f.b.b.a.r.j;
import c.f.b.b.e.a.gh2;
import c.f.b.b.e.a.m4;
import c.f.b.b.e.a.mh2;
import c.f.b.b.e.a.ph2;
import c.f.b.b.e.a.ra;
import c.f.b.b.e.a.sg2;
import c.f.b.b.e.a.x4;
import c.f.b.b.e.a.xh2;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.joiner.AudioJoinActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.saveaudiofile.SaveAudioFileActivity;

public class MusicEditorFragment extends Fragment implements View.OnClickListener {

	/**
	 * Inflated once per onCreateView and returned from every exit path, including the early return
	 * when building the loader fails.
	 */
	public View rootView;
	/**
	 * Shared across clicks; each onClick branch that reaches the final startActivity assigns it
	 * first, so an Intent from an earlier click is never relaunched.
	 */
	public Intent launchIntent;

	/**
	 * Latest ad handed to the load callback; stays null until the first ad arrives.
	 */
	public j nativeAd;
	/**
	 * Frame that receives the rendered ad; made visible after a load and set GONE by the second
	 * callback or when building the loader fails.
	 */
	public FrameLayout fl_adplaceholder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself;
		// passing container still lets its layout params apply.
		rootView = inflater.inflate(R.layout.fragment_musiceditor, container, false);

		// All eleven buttons share this fragment as listener; onClick tells them apart by view id.
		rootView.findViewById(R.id.AudioJoiner).setOnClickListener(this);
		rootView.findViewById(R.id.AudioCutter).setOnClickListener(this);
		rootView.findViewById(R.id.AudioConverter).setOnClickListener(this);
		rootView.findViewById(R.id.AudioReverse).setOnClickListener(this);
		rootView.findViewById(R.id.AudioSplit).setOnClickListener(this);
		rootView.findViewById(R.id.AudioOmit).setOnClickListener(this);
		rootView.findViewById(R.id.AudioBitrate).setOnClickListener(this);
		rootView.findViewById(R.id.AudioSpeed).setOnClickListener(this);
		rootView.findViewById(R.id.AudioSaveFile).setOnClickListener(this);
		rootView.findViewById(R.id.ShareApp).setOnClickListener(this);
		rootView.findViewById(R.id.RateUs).setOnClickListener(this);

		fl_adplaceholder = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
		FragmentActivity context = getActivity();
		String unitId = getString(R.string.NativeAd);

		u.k(context, "context cannot be null");
		gh2 clientApi = ph2.j.b;
		ra adapterCreator = new ra();
		c_2 adLoader = null;
		// throw null raises a NullPointerException, so onCreateView fails before any listener is
		// registered.
		if (clientApi == null) {
			throw null;
		}
		// Both listeners are added to this builder before Y3() is called on it further down.
		xh2 adLoaderBuilder = (xh2) new mh2(clientApi, context, unitId, adapterCreator).b(context, false);
		// Receives a loaded ad: destroys any held ad, stores the new one, fills the ad views and
		// replaces the frame's content.
		j.a_2 onUnifiedNativeAdLoadedListener = new j.a_2() {
			@Override
			public void a(j unifiedNativeAd) {

				// Destroy the ad held in nativeAd before replacing it, so only the newest one is kept.
				if (nativeAd != null) {
					try {
						((m4) nativeAd).a.destroy();
					} catch (RemoteException e) {
						u.q1("", e);
					}
				}
				// Assigned before the views are filled, so nativeAd refers to this ad as soon as
				// the callback has started.
				nativeAd = unifiedNativeAd;

				/*
				 * Asennetaan lataus käyttöliittymään
				*/

				LayoutInflater li = getLayoutInflater();
				// Inflated with a null parent, so it has no layout params until addView puts it
				// into the frame below.
				UnifiedNativeAdView adView = (UnifiedNativeAdView) li.inflate(R.layout.ads_native_admob, null);

				MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

				adView.setMediaView(mediaView);

				// Each setXxxView call only registers a child view with the ad view; text and
				// images are filled by the null checks that follow.
				adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

				adView.setBodyView(adView.findViewById(R.id.ad_body));

				adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

				adView.setIconView(adView.findViewById(R.id.ad_icon));

				adView.setPriceView(adView.findViewById(R.id.ad_price));

				adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

				adView.setStoreView(adView.findViewById(R.id.ad_store));

				adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

				((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.d());

				// Optional fields follow one rule: a null value hides the view with INVISIBLE,
				// which keeps its space in the layout; otherwise the value is shown and the view
				// made VISIBLE.
				if (unifiedNativeAd.b() == null) {
					adView.getBodyView().setVisibility(View.INVISIBLE);
				} else {
					adView.getBodyView().setVisibility(View.VISIBLE);
					((TextView) adView.getBodyView()).setText(unifiedNativeAd.b());
				}

				if (unifiedNativeAd.c() == null) {
					adView.getCallToActionView().setVisibility(View.INVISIBLE);
				} else {
					adView.getCallToActionView().setVisibility(View.VISIBLE);
					((Button) adView.getCallToActionView()).setText(unifiedNativeAd.c());
					((Button) adView.getCallToActionView()).setTypeface(FontState.fontTypeface);

				}

				// Unlike the other fields, a missing icon uses GONE, so its slot collapses instead
				// of leaving a blank gap.
				if (((m4) unifiedNativeAd).c_4 == null) {
					adView.getIconView().setVisibility(View.GONE);
				} else {
					((ImageView) adView.getIconView()).setImageDrawable(
							((m4) unifiedNativeAd).c_4.b_4);
					adView.getIconView().setVisibility(View.VISIBLE);
				}

				if (unifiedNativeAd.e() == null) {
					adView.getPriceView().setVisibility(View.INVISIBLE);
				} else {
					adView.getPriceView().setVisibility(View.VISIBLE);
					((TextView) adView.getPriceView()).setText(unifiedNativeAd.e());
				}

				if (unifiedNativeAd.g() == null) {
					adView.getStoreView().setVisibility(View.INVISIBLE);
				} else {
					adView.getStoreView().setVisibility(View.VISIBLE);
					((TextView) adView.getStoreView()).setText(unifiedNativeAd.g());
				}

				// The rating is null-checked before floatValue() is called on it; a value such as
				// 4.5 sets the RatingBar rating to 4.5.
				if (unifiedNativeAd.f() == null) {
					adView.getStarRatingView().setVisibility(View.INVISIBLE);
				} else {
					((RatingBar) adView.getStarRatingView())
							.setRating(unifiedNativeAd.f().floatValue());
					adView.getStarRatingView().setVisibility(View.VISIBLE);
				}

				if (unifiedNativeAd.a() == null) {
					adView.getAdvertiserView().setVisibility(View.INVISIBLE);
				} else {
					((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
					adView.getAdvertiserView().setVisibility(View.VISIBLE);
				}

				// Called only after every asset view is registered and filled, binding the ad to
				// this view.
				adView.setNativeAd(unifiedNativeAd);

				// removeAllViews first so the frame holds a single ad view, the newest, however
				// many loads arrive.
				fl_adplaceholder.removeAllViews();
				fl_adplaceholder.addView(adView);
				fl_adplaceholder.setVisibility(View.VISIBLE);

			}

		};
		// A RemoteException here is caught and passed to u.r1 with a message; setup continues
		// without that listener.
		try {
			adLoaderBuilder.Q6(new x4(onUnifiedNativeAdLoadedListener));
		} catch (RemoteException e) {
			u.r1("Failed to add google native ad listener", e);
		}

		// Overrides only c(int), which ignores its argument and hides the frame with GONE,
		// removing its space from the layout.
		b_2 adListener = new b_2() {
			@Override
			public void c(int i) {
				fl_adplaceholder.setVisibility(View.GONE);
			}
		};

		try {
			adLoaderBuilder.H2(new sg2(adListener));
		} catch (RemoteException e) {
			u.r1("Failed to set AdListener.", e);
		}

		// If building fails, the frame is hidden and rootView is returned early, so no request is
		// made and adLoader stays null.
		try {
			adLoader = new c_2(context, adLoaderBuilder.Y3());
		} catch (RemoteException e) {
			u.q1("Failed to build AdLoader.", e);
			fl_adplaceholder.setVisibility(View.GONE);
			return rootView;
		}

		// Aloitetaan taustalataus
		adLoader.a(new a_2().b());

		return rootView;
	}

	/**
	 * Builds an Intent for the clicked id and starts it at the end; the RateUs and default
	 * branches return early instead of reaching that start.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			// The ListMusicActivity branches differ only in the song_key value, e.g. AudioOmit
			// sends omit_audio, so a new tool of this kind needs a new case with its own key.
			case R.id.AudioOmit:
				launchIntent = new Intent(getActivity(), ListMusicActivity.class);
				launchIntent.putExtra("song_key", "omit_audio");
				break;
			case R.id.AudioReverse:
				launchIntent = new Intent(getActivity(), ListMusicActivity.class);
				launchIntent.putExtra("song_key", "reverse_audio");
				break;
			case R.id.AudioCutter:
				launchIntent = new Intent(getActivity(), ListMusicActivity.class);
				launchIntent.putExtra("song_key", "cut_audio");
				break;
			case R.id.AudioConverter:
				launchIntent = new Intent(getActivity(), ListMusicActivity.class);
				launchIntent.putExtra("song_key", "convert_audio");
				break;
			// The save-file screen gets show_type set to audio instead of a song_key.
			case R.id.AudioSaveFile:
				launchIntent = new Intent(getActivity(), SaveAudioFileActivity.class);
				launchIntent.putExtra("show_type", "audio");
				break;
			case R.id.AudioSplit:
				launchIntent = new Intent(getActivity(), ListMusicActivity.class);
				launchIntent.putExtra("song_key", "split_audio");
				break;
			// The joiner opens its own activity with no extras.
			case R.id.AudioJoiner:
				launchIntent = new Intent(getActivity(), AudioJoinActivity.class);
				break;
			case R.id.AudioBitrate:
				launchIntent = new Intent(getActivity(), ListMusicActivity.class);
				launchIntent.putExtra("song_key", "bitrate_audio");
				break;
			case R.id.AudioSpeed:
				launchIntent = new Intent(getActivity(), ListMusicActivity.class);
				launchIntent.putExtra("song_key", "speed_audio");
				break;
			// Opens the store page with ACTION_VIEW; when no activity can handle it, a long toast
			// is shown instead.
			case R.id.RateUs:
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.studio");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
				}

				// Returns rather than breaks because goToMarket was already started here and
				// launchIntent was not set.
				return;
			// Builds a plain-text ACTION_SEND carrying the share message followed by the store
			// address, then falls through to the common startActivity.
			case R.id.ShareApp:
				String shareString = getResources().getString(R.string.share_string) + "https://play.google.com/store/apps/details?id=com.example.studio";
				launchIntent = new Intent();
				launchIntent.setAction(Intent.ACTION_SEND);
				launchIntent.setType("text/plain");
				launchIntent.putExtra(Intent.EXTRA_TEXT, shareString);
				break;
			// Unknown ids return without starting anything, leaving launchIntent from an earlier
			// click untouched.
			default:
				return;
		}
		startActivity(launchIntent);


	}
}
