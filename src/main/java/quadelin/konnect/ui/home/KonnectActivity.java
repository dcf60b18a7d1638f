/*
 * Home screen showing a list of ten screen titles. Tapping a title either puts that screen's
 * fragment in the container on the back stack or starts one of the two form activities. A back
 * stack listener hides the home view while any fragment is shown, and restores it and the app
 * title when the stack empties. At launch it also shows the saved splash image, starts the
 * location lookup with address fetching, and asks the backend for the current splash, downloading
 * it only when its version is newer than the stored one.
 */
package quadelin.konnect.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import quadelin.konnect.base.BaseActivity;
import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.Splash;
import quadelin.konnect.ui.gratitude.AddGratitudeActivity;
import quadelin.konnect.ui.referral.AddReferralActivity;

import app.bulletin.BulletinFragment;
import app.core.network.ApiClient;
import app.dravanor.PastLeadersFragment;
import app.location.LocationProvider;
import app.member.MemberChapterFragment;
import app.ui.fragments.EventsFragment;
import app.ui.fragments.MembersFragment;
import app.ui.fragments.RosterFragment;
import app.ui.util.AppPrefs;
import app.ui.util.AppUtils;
import app.ui.util.ImageRequest;
import app.ui.util.UiUtil;
import ui.gallery.AlbumsFragment;
import ui.splash.SplashTypeToken;
import ui.team.TeamFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import rotary.dehradun.R;

public class KonnectActivity extends BaseActivity {

    /**
     * The array order is the list order, and openScreen maps position i to SCREENS[i]. A title
     * added here without a case in openScreen falls to the default branch and opens the referral
     * form.
     */
    public static final int[] SCREENS = {R.string.bulletins, R.string.events, R.string.roster, R.string.members,
            R.string.chapter_members, R.string.board, R.string.past_leaders, R.string.gallery,
            R.string.give_gratitude, R.string.add_referral};

    public View home;
    public ImageView splashView;
    public ListView screensView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konnect);
        home = findViewById(R.id.home);
        splashView = findViewById(R.id.iv_splash);
        screensView = findViewById(R.id.lv_screens);

        ArrayList<String> names = new ArrayList<>();
        for (int screen : SCREENS) {
            names.add(getString(screen));
        }
        screensView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        screensView.setOnItemClickListener((parent, view, position, id) -> openScreen(position));
        // Runs after every push and pop. An entry count of 0 means only home remains, so the home
        // view returns and the title resets.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            boolean atHome = getSupportFragmentManager().getBackStackEntryCount() == 0;
            home.setVisibility(atHome ? View.VISIBLE : View.GONE);
            if (atHome) setTitle(R.string.app_name);
        });

        showSplash();
        LocationProvider.locationProvider.fetchAddress = true;
        LocationProvider.locationProvider.initialize(this);
        // No error listener is passed here, unlike the forms; the saved splash has already been
        // shown above either way.
        ApiClient.execute(this, String.format(Locale.US, "%s/api/Splash/GetSplash", "https://backend.example"),
                null, splashListener, new SplashTypeToken(this).getType(), null);
    }

    public void openScreen(int position) {
        Fragment fragment;
        // The switch is on the resource id rather than the position, so reordering SCREENS keeps
        // each title tied to its screen. For example, position 8 is give_gratitude and starts
        // AddGratitudeActivity.
        switch (SCREENS[position]) {
            case R.string.bulletins: fragment = new BulletinFragment(); break;
            case R.string.events: fragment = new EventsFragment(); break;
            case R.string.roster: fragment = new RosterFragment(); break;
            case R.string.members: fragment = new MembersFragment(); break;
            case R.string.chapter_members: fragment = MemberChapterFragment.newInstance(AppPrefs.getChapterId(this)); break;
            case R.string.board: fragment = new TeamFragment(); break;
            case R.string.past_leaders: fragment = new PastLeadersFragment(); break;
            case R.string.gallery: fragment = new AlbumsFragment(); break;
            // Branches that start an activity return before setTitle, so neither the home title
            // nor the back stack changes.
            case R.string.give_gratitude: startActivity(new Intent(this, AddGratitudeActivity.class)); return;
            default: startActivity(new Intent(this, AddReferralActivity.class)); return;
        }
        setTitle(SCREENS[position]);
        // addToBackStack makes back pop this fragment, which fires the listener above and brings
        // home back.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /**
     * Loads whatever is in the splash file. It is called at launch and again after a newer splash
     * has been written.
     */
    public void showSplash() {
        ImageRequest.Builder builder = new ImageRequest.Builder(this);
        builder.file = AppUtils.getSplashFile(this);
        builder.target = splashView;
        UiUtil.loadImage(builder.build());
    }

    public Response.Listener<GeneralResponse<Splash>> splashListener = this::onSplashLoaded;

    /** Saves a newer splash image than the one on the device, and remembers its version. */
    public void onSplashLoaded(GeneralResponse<Splash> response) {
        // Any failed, empty or missing reply leaves the current splash alone.
        if (response == null || !"success".equals(response.getReturnMessage()) || response.getReturnData() == null
                || response.getReturnData().isEmpty()) {
            return;
        }
        // Only the first Splash in the list is considered.
        Splash splash = response.getReturnData().get(0);
        // An equal or older version returns early. With version 2 stored, a served 2 downloads
        // nothing and a served 3 would download.
        if (splash.getVersion() <= AppPrefs.getSplashVersion(this)) {
            return;
        }
        // The image request goes straight onto the shared Volley queue. Max width and height of 0
        // tell Volley to decode the bitmap without scaling it down.
        ApiClient.requestQueue.add(new com.android.volley.toolbox.ImageRequest(splash.getImage(), bitmap -> {
            try (FileOutputStream out = new FileOutputStream(AppUtils.getSplashFile(this))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The version is stored only after the file has been written. If opening or
                // writing the file throws, the old version stays and the next launch tries again.
                AppPrefs.setSplashVersion(this, splash.getVersion());
                showSplash();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }
}
