/*
 * Fills a user header card: photo, display name, rating, community and loyalty points, each looked
 * up by id in the inflated user_rating_view. setUser fills every part. It starts a Coil image load
 * and, when the user has a community, an asynchronous request that writes the community name only
 * when it returns successfully. setLightUser is a reduced form that shows only the photo and alias
 * and hides the rating. setOnlyUserAlias and enableDisplayPoint can be called after setUser to
 * override the name and the points visibility.
 */
package com.is.android.views.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import coil.Coil;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import com.calberio.instantbase.model.communities.Community;
import com.calberio.instantbase.model.user.User;
import com.calberio.instantbase.model.user.UserRating;
import com.calberio.log.Timber;
import com.is.android.Contents;
import com.is.android.R;
import com.is.android.components.layouts.RatingBarLayout;
import com.is.android.tools.StringTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class UserRatingView extends RelativeLayout {

    public UserRatingView(Context context) {
        super(context);
        init(context);
    }

    public UserRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.user_rating_view, this);
    }

    public void setUser(User user) {
        ImageView userImageView = findViewById(R.id.user_photo);
        // Both caches are disabled, so the photo is downloaded on every call. A failed load shows
        // ic_user_image.
        if (StringTools.isNotEmpty(user.getImageUrl())) {
            ImageRequest request = new ImageRequest.Builder(getContext())
                    .data(user.getImageUrl())
                    .error(R.drawable.ic_user_image)
                    .target(userImageView)
                    .transformations(new CircleCropTransformation())
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .build();
            Coil.imageLoader(request.getContext()).enqueue(request);
        } else {
            // With no URL, the photo is hidden but still keeps its space.
            findViewById(R.id.user_photo).setVisibility(View.INVISIBLE);
        }
        // The full name is used only when first and last names are both non-empty; otherwise the
        // alias is used. If neither exists, both the text and the view's visibility are left
        // unchanged.
        if (StringTools.isNotEmpty(user.getFirstname()) && StringTools.isNotEmpty(user.getLastname())) {
            ((TextView) findViewById(R.id.user_nom)).setText(user.getName());
            setVisibility(View.VISIBLE);
        } else if (StringTools.isNotEmpty(user.getAlias())) {
            ((TextView) findViewById(R.id.user_nom)).setText(user.getAlias());
            setVisibility(View.VISIBLE);
        }

        RatingBarLayout ratingBar = findViewById(R.id.user_ratingbar);
        if (user.getRatingUser() != null) {
            UserRating userRating = user.getRatingUser();
            ratingBar.setScore(userRating.getRate());
            ratingBar.setVisibility(View.VISIBLE);
            TextView nbRating = findViewById(R.id.user_nb_rating);
            nbRating.setVisibility(View.VISIBLE);
            // A rating object with count 0 hides both the bar and the count. A positive count, for
            // example 3, is formatted into the user_profile_rates string.
            if (user.getRatingUser().getCount() > 0) {
                nbRating.setText(getResources().getString(com.calberio.core.R.string.user_profile_rates, userRating.getCount()));
            } else {
                nbRating.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
            }
            // Reached for any non-null rating, including the hidden count-0 case.
            setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.user_ratingbar).setVisibility(View.GONE);
        }
        if (user.hasCommunity()) {
            Contents.get().getUserService().getCommunity(user.getCommunityId()).enqueue(new Callback<Community>() {
                @Override
                public void onResponse(Call<Community> call, Response<Community> response) {
                    if (response.isSuccessful()) {
                        // The community label stays as it was until a successful response with a
                        // body arrives. Failures are only logged.
                        if (response.body() != null) {
                            findViewById(R.id.user_communities).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.user_communities)).setText(response.body().getName());
                        }
                    } else {
                        onFailure(call, new Throwable(response.message()));
                    }
                }

                @Override
                public void onFailure(Call<Community> call, Throwable t) {
                    Timber.w(t);
                }
            });
        } else {
            findViewById(R.id.user_communities).setVisibility(View.GONE);
        }

        View loyaltyPointLyt = findViewById(R.id.pointsContainer);

        // Points are read from the user manager, not from the user passed in.
        if (Contents.get().getNetwork().hasOption("ENABLE_LOYALTY_POINTS")) {
            TextView pointsText = findViewById(R.id.points);
            pointsText.setText(Integer.toString(Contents.get().getUserManager().getLoyaltyPoints()));
            loyaltyPointLyt.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the container's space, matching enableDisplayPoint(false).
            loyaltyPointLyt.setVisibility(View.INVISIBLE);
        }

    }

    public void enableDisplayPoint(boolean display) {
        findViewById(R.id.pointsContainer).setVisibility(display ? View.VISIBLE : View.INVISIBLE);
    }

    public void setUserTextColor(int color) {
        ((TextView)findViewById(R.id.user_nom)).setTextColor(color);
    }

    public void setLightUser(User user) {
        ImageView userImageView = findViewById(R.id.user_photo);
        if (StringTools.isNotEmpty(user.getImageUrl())) {
            ImageRequest request = new ImageRequest.Builder(getContext())
                    .target(userImageView)
                    .data(user.getImageUrl())
                    .error(R.drawable.ic_user_image)
                    .transformations(new CircleCropTransformation())
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .build();
            Coil.imageLoader(request.getContext()).enqueue(request);
        } else {
            // With no URL, the placeholder is loaded through Coil so it gets the same circle crop
            // as a real photo.
            ImageRequest request = new ImageRequest.Builder(getContext())
                    .target(userImageView)
                    .data(R.drawable.ic_user_image)
                    .transformations(new CircleCropTransformation())
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .build();
            Coil.imageLoader(request.getContext()).enqueue(request);
        }
        ((TextView) findViewById(R.id.user_nom)).setText(user.getAlias());
        TextView nbRating = findViewById(R.id.user_nb_rating);
        RatingBarLayout ratingBar = findViewById(R.id.user_ratingbar);
        nbRating.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);
    }

    public void setOnlyUserAlias(User user) {
        if (StringTools.isNotEmpty(user.getAlias())) {
            ((TextView) findViewById(R.id.user_nom)).setText(user.getAlias());
        } else if (StringTools.isNotEmpty(user.getFirstname()) && StringTools.isNotEmpty(user.getLastname())) {
            // Used only when the alias is empty. For example, first name "Alex" and last name
            // "Martin" give "Alex M.".
            String nameInitial = user.getFirstname() + " " + user.getLastname().charAt(0) + ".";
            ((TextView) findViewById(R.id.user_nom)).setText(nameInitial);
        }
    }

}
