/*
 * Shows a grid of tool buttons that each open a video-editing screen, plus a slot that shows a
 * loaded native ad. onCreateView inflates the layout and makes the fragment the click handler for
 * all seventeen buttons. It then builds an ad loader, attaches a callback that fills the ad layout
 * and an error listener that hides the slot, and requests one ad. The nativeAd field carries the
 * shown ad from one callback to the next, so each new ad releases the one it replaces. onClick
 * maps the clicked id to an Intent, keeps it in lastIntent and starts it, except the rate button,
 * which starts its own Intent and returns.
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
import com.lorvera.videoeditorpro.joiner.VideoJoinerActivity;
import com.lorvera.videoeditorpro.replaceaudio.ReplaceAudioActivity;
import com.lorvera.videoeditorpro.savevideofile.SaveVideoFileActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;

/**
 * Acts as its own View.OnClickListener, so the single switch in onClick serves every button
 * registered in onCreateView.
 */
public class VideoEditorFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated again on each onCreateView and returned as the fragment's view; the buttons and the
     * ad slot are looked up from it.
     */
    public View rootView;
    /**
     * Holds at most one ad view, because the ad callback clears it before adding. It is hidden on
     * a load error or when the loader cannot be built.
     */
    public FrameLayout adContainer;
    /**
     * The ad currently shown, kept so the next callback can release it before replacing it; null
     * until the first ad arrives.
     */
    public j nativeAd;
    /**
     * Set by each click that reaches the final startActivity in onClick and never cleared, so it
     * keeps the last launched Intent.
     */
    public Intent lastIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_videoeditor, container, false);
        rootView.findViewById(R.id.VideoJoiner).setOnClickListener(this);
        rootView.findViewById(R.id.VideoCutter).setOnClickListener(this);
        rootView.findViewById(R.id.VideoConverter).setOnClickListener(this);
        rootView.findViewById(R.id.VideoReverse).setOnClickListener(this);
        rootView.findViewById(R.id.VideoSplit).setOnClickListener(this);
        rootView.findViewById(R.id.ExtractAudio).setOnClickListener(this);
        rootView.findViewById(R.id.VideoSpeed).setOnClickListener(this);
        rootView.findViewById(R.id.VideoMute).setOnClickListener(this);
        rootView.findViewById(R.id.VideoRotate).setOnClickListener(this);
        rootView.findViewById(R.id.VideoMirror).setOnClickListener(this);
        rootView.findViewById(R.id.ReplaceAudio).setOnClickListener(this);
        rootView.findViewById(R.id.VideoCrop).setOnClickListener(this);
        rootView.findViewById(R.id.VideoBlur).setOnClickListener(this);
        rootView.findViewById(R.id.VideoBoxBlur).setOnClickListener(this);
        rootView.findViewById(R.id.VideoSaveFile).setOnClickListener(this);
        rootView.findViewById(R.id.ShareApp).setOnClickListener(this);
        rootView.findViewById(R.id.RateUs).setOnClickListener(this);
        adContainer = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);

        FragmentActivity context = getActivity();
        String adUnitId = getString(R.string.NativeAd);
        u.k(context, "context cannot be null");
        gh2 adClient = ph2.j.b;
        ra adapterCreator = new ra();
        // The result of b(context, false) is cast to xh2 because Q6, H2 and Y3 are then called on
        // that type.
        xh2 loaderBuilder = (xh2) new mh2(adClient, context, adUnitId,
                adapterCreator).b(context, false);
        try {
            // The anonymous callback runs once for each delivered ad and does all the view binding
            // on the ad layout.
            loaderBuilder.Q6(new x4(new j.a_2() {

                @Override
                public void a(j nativeAd) {
                    // Release the previously shown ad before replacing it.
                    if (VideoEditorFragment.this.nativeAd != null) {
                        // When an earlier ad exists, its field a is destroyed. A RemoteException
                        // from that call goes to u.q1, and the new ad still replaces the old one.
                        m4 previousAd = (m4) VideoEditorFragment.this.nativeAd;
                        try {
                            previousAd.a.destroy();
                        } catch (RemoteException e) {
                            u.q1("", e);
                        }
                    }
                    // Stored before binding, so a later callback treats this ad as the one to
                    // release.
                    VideoEditorFragment.this.nativeAd = nativeAd;
                    LayoutInflater inflater = getLayoutInflater();
                    // With a null parent, the layout_ parameters of the ad layout's root are
                    // ignored; the view gets default parameters when addView attaches it below.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ads_native_admob, null);
                    // Each asset view is registered on the UnifiedNativeAdView here, before
                    // setNativeAd is called at the end of the callback.
                    MediaView adMediaView = (MediaView) adView.findViewById(R.id.ad_media);
                    adView.setMediaView(adMediaView);
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                    // Optional assets are hidden when the ad does not provide them.
                    if (nativeAd.b() == null) {
                        // INVISIBLE keeps the view's space, so the ad layout does not shift when
                        // an asset is missing.
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAd.b());
                    }
                    if (nativeAd.c() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd.c());
                        ((Button) adView.getCallToActionView()).setTypeface(FontState.fontTypeface);
                    }
                    // The icon is read through the m4 cast and its c_4 field rather than a getter
                    // on j, and the drawable comes from c_4.b_4.
                    m4 loadedAd = (m4) nativeAd;
                    if (loadedAd.c_4 == null) {
                        // Unlike the other assets, a missing icon uses GONE, so its space
                        // collapses.
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                loadedAd.c_4.b_4);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.e() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.e());
                    }
                    if (nativeAd.g() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.g());
                    }
                    if (nativeAd.f() == null) {
                        // Otherwise the rating is converted from the returned number with
                        // floatValue, so 4.5 becomes 4.5f on the RatingBar.
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(nativeAd.f().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.a() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // Comes after every asset view is registered and filled, so the ad view binds
                    // to views that already hold their content.
                    adView.setNativeAd(nativeAd);
                    // Removing the previous ad view first keeps the slot at a single child when a
                    // second ad arrives.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    // Shown again here because an earlier error may have set the slot to GONE.
                    adContainer.setVisibility(View.VISIBLE);
                }
            }));
        } catch (RemoteException e) {
            // If Q6 fails, loading still goes ahead, but no callback fills the slot.
            u.r1("Failed to add google native ad listener", e);
        }
        c.f.b.b.a.b_2 adListener = new c.f.b.b.a.b_2() {
            @Override
            public void c(int errorCode) {
                // The error code is ignored. GONE collapses the slot so the buttons take its
                // space.
                adContainer.setVisibility(View.GONE);
            }
        };
        try {
            loaderBuilder.H2(new sg2(adListener));
        } catch (RemoteException e) {
            u.r1("Failed to set AdListener.", e);
        }
        // Starts as null so the catch branch can return before any request is made.
        c.f.b.b.a.c_2 adLoader = null;
        try {
            adLoader = new c.f.b.b.a.c_2(context, loaderBuilder.Y3());
        } catch (RemoteException e) {
            u.q1("Failed to build AdLoader.", e);
            // Without a loader no request is sent, so the slot is hidden and the view is returned
            // early.
            adContainer.setVisibility(View.GONE);
            return rootView;
        }
        // Reached only when the loader was built, so one ad is requested per onCreateView.
        adLoader.a(new c.f.b.b.a.d.a_2().b());

        return rootView;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.VideoJoiner:
                lastIntent = new Intent(getActivity(), VideoJoinerActivity.class);
                break;
            // Twelve of the buttons share ListVideoActivity and differ only in the string put
            // under video_key.
            case R.id.VideoCutter:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                // The video_key values mix cases, as in video_Converter next to video_cutter, so
                // the receiving side has to match each spelling exactly.
                lastIntent.putExtra("video_key", "video_cutter");
                break;
            case R.id.VideoConverter:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_Converter");
                break;
            case R.id.VideoReverse:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_Reverse");
                break;
            case R.id.VideoSplit:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_Split");
                break;
            case R.id.ExtractAudio:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_to_audio");
                break;
            case R.id.VideoSpeed:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_speed");
                break;
            case R.id.VideoMute:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_mute");
                break;
            case R.id.VideoRotate:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_rotate");
                break;
            case R.id.VideoMirror:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_mirror");
                break;
            case R.id.ReplaceAudio:
                lastIntent = new Intent(getActivity(), ReplaceAudioActivity.class);
                break;
            case R.id.VideoCrop:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_crop");
                break;
            case R.id.VideoBlur:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_blur");
                break;
            case R.id.VideoBoxBlur:
                lastIntent = new Intent(getActivity(), ListVideoActivity.class);
                lastIntent.putExtra("video_key", "video_box_blur");
                break;
            case R.id.VideoSaveFile:
                lastIntent = new Intent(getActivity(), SaveVideoFileActivity.class);
                // The string under show_type is what sets this launch apart.
                lastIntent.putExtra("show_type", "video");
                break;
            case R.id.ShareApp:
                // The share text is the share_string resource followed directly by the store
                // address, with nothing between them.
                String appLink= "https://play.google.com/store/apps/details?id=com.example.videoeditorpro";
                String shareStr = getResources().getString(R.string.share_string)
                        + appLink;
                // An implicit ACTION_SEND Intent with type text/plain, started without a chooser;
                // the system resolves which app handles it.
                lastIntent = new Intent();
                lastIntent.setAction(Intent.ACTION_SEND);
                lastIntent.setType("text/plain");
                lastIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
                break;
            case R.id.RateUs:
                // The view Intent is built and started inside this case rather than through
                // lastIntent.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoeditorpro");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no activity can open the address, a long toast with the unablemarket
                    // text is shown instead.
                    Toast.makeText(getActivity(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
                }
                // Returning skips the final startActivity, so lastIntent keeps the value from the
                // previous click.
                return;
            default:
                // Ids not listed above do nothing.
                return;
        }
        // Reached only from cases that ended with break, each of which has just assigned
        // lastIntent.
        startActivity(lastIntent);
    }
}
