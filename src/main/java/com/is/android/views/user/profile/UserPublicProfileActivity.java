/*
 * Shows another user's profile in read-only form. onCreate inflates the layout, reads the user id
 * extra, hides the rating, preferences and vehicle views behind the progress bar, and turns off
 * their edit and add buttons. Every onResume fetches the user again by id through the user
 * service. A successful response fills and reveals the three views; any other outcome hides the
 * progress bar and shows an error toast. createIntent writes the id under the same key that
 * onCreate reads back.
 */
package com.is.android.views.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.calberio.instantbase.model.user.User;
import com.calberio.log.Timber;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.tools.Tools;
import com.is.android.views.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is a profile view.
 */
@Deprecated
public class UserPublicProfileActivity extends BaseActivity {

    /**
     * Despite its text, this key carries the numeric user id as a long.
     */
    private static final String INTENT_USER_ID = "INTENT_USER_EMAIL";

    private long userId;

    private View progressBar;

    private UserRatingView userCover;

    private UserPreferencesView preferencesView;

    private UserVehicleView vehicleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_public_profile_activity);
        Tools.configureToolbar(this, R.id.toolbar);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without extras, userId stays 0 and the fetch asks for user "0".
            userId = getIntent().getExtras().getLong(INTENT_USER_ID);
        }

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        userCover = findViewById(R.id.user_rating_view);
        // INVISIBLE rather than GONE keeps the layout space reserved while loading.
        userCover.setVisibility(View.INVISIBLE);

        preferencesView = findViewById(R.id.infoPrefUser);
        preferencesView.setVisibility(View.INVISIBLE);
        vehicleView = findViewById(R.id.vehicleView);
        vehicleView.setVisibility(View.INVISIBLE);

        preferencesView.setEditPreferenceVisibility(false);
        vehicleView.setVehicleAddButtonVisibility(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        fetchUser();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void fetchUser() {
        progressBar.setVisibility(View.VISIBLE);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        Contents.get().getUserService().user(Long.toString(userId)).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    User user = response.body();
                    userCover.setUser(user);
                    // Overwrites the name set by setUser with the alias, or with the first name
                    // plus last initial.
                    userCover.setOnlyUserAlias(user);
                    userCover.setVisibility(View.VISIBLE);
                    // Hides the loyalty points that setUser may have just made visible.
                    userCover.enableDisplayPoint(false);
                    vehicleView.setVehicleId(0);
                    vehicleView.setVehicle(user);
                    vehicleView.setVisibility(View.VISIBLE);
                    preferencesView.setPreferences(user);
                    preferencesView.setVisibility(View.VISIBLE);
                } else {
                    // A non-2xx response reuses the failure path, passing the HTTP message for
                    // logging.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Timber.w(t);
                progressBar.setVisibility(View.GONE);
                Tools.toast(UserPublicProfileActivity.this, getString(com.calberio.core.R.string.user_profile_loading_error));
            }
        });
    }

    public static Intent createIntent(Activity activity, User user) {
        Intent intent = new Intent(activity, UserPublicProfileActivity.class);
        intent.putExtra(INTENT_USER_ID, user.getId());
        return intent;
    }

}
