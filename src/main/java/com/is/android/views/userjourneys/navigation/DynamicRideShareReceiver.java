package com.is.android.views.userjourneys.navigation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calberio.core.R;
import com.calberio.instantbase.model.ridesharing.Request;
import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney;
import com.calberio.instantbase.model.trip.Journey;
import com.calberio.instantbase.model.trip.results.Path;
import com.calberio.instantbase.model.user.User;
import com.calberio.log.Timber;
import com.is.android.Contents;
import com.calberio.instantbase.model.ridesharing.userjourney.UserJourneys;
import com.is.android.domain.trip.results.JourneyStepFactory;
import com.is.android.fcm.FcmMessageType;
import com.is.android.infrastructure.fcm.FcmMessage;
import com.is.android.views.user.profile.UserPublicProfileActivity;
import com.is.android.views.user.profile.UserRatingView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * this receiver receive fcm message to display user modal
 * rather , display  a new route is available
 * if a user want updated route , the system update the route
 * it displays also if one user journey was accepted , or if a  request has been received
 */
public class DynamicRideShareReceiver extends BroadcastReceiver {


    private Activity activity;

    private static final Long MODALVIEWTIMER = 30000L;

    private boolean popupIsDismissed;

    public DynamicRideShareReceiver(Activity activity) {
        this.activity = activity;

    }

    /** The ride-sharing push messages as the messaging service broadcasts them (FcmMessage's intent, whose action is the type). */
    public static IntentFilter filter() {
        IntentFilter filter = new IntentFilter();
        for (FcmMessageType type : FcmMessageType.values()) {
            filter.addAction(type.getType());
        }
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("onReceive");

        String type = intent.getStringExtra("type");
        String userIdFrom = intent.getStringExtra("userid");

        String journeyId = intent.getStringExtra(FcmMessage.ID_JOURNEY);

        //the userjourney id that you want information
        final String myUserJourneyId = intent.getStringExtra("userjourneyid");

        // the userjourney id from , which is driver on other offer of ridesharing
        final String userJourneyIdFrom = intent.getStringExtra("userjourneyidfrom");

        final long userFrom = userIdFrom != null ? Long.parseLong(userIdFrom) : 0;

        final FcmMessageType messageType = FcmMessageType.fromEnum(type);
        switch (messageType) {

            case USERACCEPTED:
                 fetchUserJourney(myUserJourneyId, userFrom, userJourneyIdFrom, messageType);
                break;

            case NEWJOURNEY:
                fetchJourney(journeyId, myUserJourneyId);
                break;

            case NEWREQUEST:
                fetchUserJourney(userJourneyIdFrom, userFrom, myUserJourneyId, messageType);
                break;
            default:
                Timber.i("type unknown " + messageType);
        }

    }

    private void fetchJourney(final String journeyId, final String myUserJourneyId) {

        Contents.get().getInstantService().getJourney(journeyId).enqueue(new Callback<Journey>() {
            @Override
            public void onResponse(Call<Journey> call, Response<Journey> response) {
                if (response.isSuccessful()) {
                    final Journey journey = response.body();
                    final Path path = JourneyStepFactory.rideSharingPathAvailable(journey);
                    if(path!=null) {
                        final UserJourney userJourney = path.getUserjourneys().get(0);
                        buildModalView(userJourney, myUserJourneyId, FcmMessageType.NEWJOURNEY, activity.getResources().getString(R.string.newroute),
                                journey);
                    }
                }
            }

            @Override
            public void onFailure(Call<Journey> call, Throwable t) {
                Timber.w(t, " route not updated ");

            }
        });

    }

    /**
     * thos call get user journey and check is the userjourney of userFrom is
     * request to us (myUserJourneyId) and update the user journey according to status
     *
     * @param userJourneyIdFrom
     * @param userFrom
     * @param myUserJourneyId :  user status that has to be modified
     */
    private void fetchUserJourney(final String userJourneyIdFrom, final long userFrom, final String myUserJourneyId,
                                  final FcmMessageType messageType) {

        if (userJourneyIdFrom == null || userJourneyIdFrom.isEmpty()) {
            return;
        }
        Contents.get().getInstantService().getUserJourneys(userFrom, myUserJourneyId).enqueue(new Callback<UserJourneys>() {
            @Override
            public void onResponse(Call<UserJourneys> call, Response<UserJourneys> response) {
                if (response.isSuccessful()) {
                    final UserJourneys userJourneys = response.body();
                    if (userJourneys != null) {
                        final UserJourney userJourney = userJourneys.getUserjourneys().get(0);
                        if (userJourney != null) {
                            for (Request request : userJourney.getRequests()) {
                                if (request.getOtheruserjourneyid().equals(userJourneyIdFrom)) {
                                    buildModalView(request, myUserJourneyId, messageType, activity.getResources().getString(R.string.newrequest));
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<UserJourneys> call, Throwable t) {
                Timber.w(t);
            }
        });

    }

    /**
     * @param request         : the request we received
     * @param myUserJourneyId : the user journey we have to update on refuse or accept
     * @param messageType     is the messageType of fcm
     * @param customTitle     is the text of title modak
     */
    private void buildModalView(final Request request, final String myUserJourneyId, final FcmMessageType messageType,
                                String customTitle) {

        final LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View customView = layoutInflater.inflate(com.is.android.R.layout.ridesharing_dynamic_dialog_view,
                null);


        // Initialize a new instance of popup window
        final PopupWindow popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        if (customTitle != null && !customTitle.equals("")) {
            TextView modalTitle = customView.findViewById(com.is.android.R.id.title);
            modalTitle.setVisibility(View.VISIBLE);
            modalTitle.setText(customTitle);
        }

        final User otherUser = request.getOtherUser();

        TextView textInfoRequestTextView = (TextView) customView.findViewById(com.is.android.R.id.text);
        textInfoRequestTextView.setText(String.format(activity.getResources().getString(R.string.startcarpoolingwith), otherUser.getAlias()));

        UserRatingView userRatingView = customView.findViewById(com.is.android.R.id.userRatingView);
        userRatingView.setUser(otherUser);
        userRatingView.setUserTextColor(Color.BLACK);
        userRatingView.setOnClickListener(v -> activity.startActivity(UserPublicProfileActivity.createIntent(activity, otherUser)));

        CircularProgressBar progressBarModal = (CircularProgressBar) customView.findViewById(com.is.android.R.id.progressBarModal);
        if (request != null) {
            TextView textFrom = customView.findViewById(com.is.android.R.id.from_text);
            textFrom.setText(request.getFrom().getAddressString());
            TextView textTo = customView.findViewById(com.is.android.R.id.to_text);
            textTo.setText(request.getTo().getAddressString());
        } else {
            TextView textFrom = customView.findViewById(com.is.android.R.id.from_text);
            textFrom.setText("");
            TextView textTo = customView.findViewById(com.is.android.R.id.to_text);
            textTo.setText("");
        }


        popupWindow.setOnDismissListener(() -> {
            popupIsDismissed = true;//to avoid that animation finish after click yes or no
        });


        // <- YES Button
        if (messageType.equals(FcmMessageType.USERACCEPTED)) {
            View layoutButtons = customView.findViewById(com.is.android.R.id.modal_request_status);
            View buttonYes = layoutButtons.findViewById(com.is.android.R.id.noButton);
        }

        //no user journey to respond
        if (myUserJourneyId == null || myUserJourneyId.isEmpty()) {
            customView.findViewById(com.is.android.R.id.modal_request_status).setVisibility(View.GONE);
        } else {
            View layoutButtons = customView.findViewById(com.is.android.R.id.modal_request_status);
            View buttonYes = layoutButtons.findViewById(com.is.android.R.id.okButton);
            buttonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (messageType) {
                        case USERACCEPTED:
                            popupWindow.dismiss();
                            break;
                        case NEWJOURNEY:
                            popupWindow.dismiss();
                            break;
                        case NEWREQUEST:
                            sendRideSharingRequest(popupWindow, request, myUserJourneyId, "ACCEPT");
                            popupWindow.dismiss();
                            break;
                        default:
                            popupWindow.dismiss();
                            break;
                    }

                }
            });

            // <-End button
            View buttonNo = layoutButtons.
                    findViewById(com.is.android.R.id.noButton);

            buttonNo.setOnClickListener((View view3) -> {

                    switch (messageType) {
                        case NEWJOURNEY:
                            popupWindow.dismiss();
                            break;
                        case NEWREQUEST:
                            sendRideSharingRequest(popupWindow, request, myUserJourneyId, "REFUSE");
                            popupWindow.dismiss();
                            break;
                        default:
                            popupWindow.dismiss();
                            break;
                    }
            });

            //progress bar
            progressBarModal.setVisibility(View.VISIBLE);
            progressBarModal.setProgressWithAnimation(0f, MODALVIEWTIMER);


            // close the modal, refusing a request, when it was not answered in time
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popupWindow.isShowing()) {
                        if (messageType == FcmMessageType.NEWREQUEST) {
                            sendRideSharingRequest(popupWindow, request, myUserJourneyId, "REFUSE");
                        }
                        popupWindow.dismiss();
                    }
                }
            }, MODALVIEWTIMER);
        }
        popupIsDismissed = false;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * @param myUserJourneyId : the user journey we have to update on refuse or accept
     * @param userJourney     : the user journey we receive a request
     * @param messageType     is the messageType of fcm
     * @param customTitle     is the custom title text of modal
     * @param journey         is the journey we have to display the difference . can be null
     */
    private void buildModalView(final UserJourney userJourney, final String myUserJourneyId, final FcmMessageType messageType,
                                String customTitle, final Journey journey) {

        final LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View customView = layoutInflater.inflate(com.is.android.R.layout.ridesharing_dynamic_dialog_view,
                null);


        // Initialize a new instance of popup window
        final PopupWindow popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        userJourney.getRidesharingtype();

        if (customTitle != null && !customTitle.equals("")) {
            TextView modalTitle = customView.findViewById(com.is.android.R.id.title);
            modalTitle.setVisibility(View.VISIBLE);
            modalTitle.setText(customTitle);
        }

        final User otherUser = userJourney.getUser();

        TextView textInfoRequestTextView = (TextView) customView.findViewById(com.is.android.R.id.text);
        textInfoRequestTextView.setText(String.format(activity.getResources().getString(R.string.startcarpoolingwith), otherUser.getAlias()));

        UserRatingView userRatingView = customView.findViewById(com.is.android.R.id.userRatingView);
        userRatingView.setLightUser(otherUser);
        userRatingView.setUserTextColor(Color.BLACK);
        userRatingView.setOnClickListener(v -> activity.startActivity(UserPublicProfileActivity.createIntent(activity, otherUser)));

        CircularProgressBar progressBarModal = (CircularProgressBar) customView.findViewById(com.is.android.R.id.progressBarModal);

        //extract the request from userJourney related to me
        Request request = getRequest(myUserJourneyId, userJourney);
        if (request != null) {
            TextView textFrom = customView.findViewById(com.is.android.R.id.from_text);
            textFrom.setText(request.getFrom().getAddressString());
            TextView textTo = customView.findViewById(com.is.android.R.id.to_text);
            textTo.setText(request.getTo().getAddressString());
        } else {
            TextView textFrom = customView.findViewById(com.is.android.R.id.from_text);
            textFrom.setText("");
            TextView textTo = customView.findViewById(com.is.android.R.id.to_text);
            textTo.setText("");
        }


        popupWindow.setOnDismissListener(() -> {
                popupIsDismissed = true;//to avoid that animation finish after click yes or no
        });


        // <- YES Button
        if (messageType.equals(FcmMessageType.USERACCEPTED)) {
            View layoutButtons = customView.findViewById(com.is.android.R.id.modal_request_status);
            View buttonYes = layoutButtons.findViewById(com.is.android.R.id.noButton);
        }

        //no user journey to respond
        if (myUserJourneyId == null || myUserJourneyId.isEmpty()) {
            customView.findViewById(com.is.android.R.id.modal_request_status).setVisibility(View.GONE);
        } else {
            View layoutButtons = customView.findViewById(com.is.android.R.id.modal_request_status);
            View buttonYes = layoutButtons.findViewById(com.is.android.R.id.okButton);
            buttonYes.setOnClickListener( (View view3) -> {
                    if (messageType == FcmMessageType.NEWREQUEST) {
                        sendRideSharingRequest(popupWindow, userJourney, myUserJourneyId, "ACCEPT");
                        popupWindow.dismiss();
                    } else {
                        popupWindow.dismiss();
                    }
            });

            // <-End button
            View buttonNo = layoutButtons.
                    findViewById(com.is.android.R.id.noButton);

            buttonNo.setOnClickListener((View view3) -> {
                if (messageType == FcmMessageType.NEWREQUEST) {
                    sendRideSharingRequest(popupWindow, userJourney, myUserJourneyId, "REFUSE");
                    popupWindow.dismiss();
                } else {
                    popupWindow.dismiss();
                }

            });

            //progress bar
            progressBarModal.setVisibility(View.VISIBLE);
            progressBarModal.setProgressWithAnimation(0f, MODALVIEWTIMER);


            // close the modal, refusing a request, when it was not answered in time
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popupWindow.isShowing()) {
                        if (messageType == FcmMessageType.NEWREQUEST) {
                            sendRideSharingRequest(popupWindow, userJourney, myUserJourneyId, "REFUSE");
                        }
                        popupWindow.dismiss();
                    }
                }
            }, MODALVIEWTIMER);
        }
        popupIsDismissed = false;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     *
     * @param myUserJourneyId
     * @param userJourney
     * @return request related to the user journey
     */
    private Request getRequest(String myUserJourneyId, UserJourney userJourney) {
        for (Request request : userJourney.getRequests()) {
            if (request.getFromuserjourneyid().equals(myUserJourneyId)
                    || request.getTouserjourneyid().equals(myUserJourneyId)) {
                return request;
            }
        }
        return null;
    }


    /**
     *
     * @param popupWindow to close it after server response
     * @param userJourneyFrom is the userjourney that my user jouourney has to report is a journey
     * @param myUserJournerId myUserJourneyId
     * @param mode "REFUSE" OR "ACCEPT" depending on response
     */
    private void sendRideSharingRequest(final PopupWindow popupWindow, final UserJourney userJourneyFrom, final String myUserJournerId,
                                        final String mode) {
        Contents.get().getInstantService().sendRideSharingRequest(mode, userJourneyFrom.getId(), myUserJournerId, userJourneyFrom.getFrom().getPositionId(),
                userJourneyFrom.getFrom().getPositionId()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    //if is mapnavigation activity the journey may have been impact
                    if (activity instanceof MapNavigationActivity) {
                        ((MapNavigationActivity) activity).updateRoute();
                    }
                }
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Timber.w(t);
                popupWindow.dismiss();
            }
        });


    }


    /**
     *
     * @param popupWindow : to close it after action is done
     * @param request is the request from other users
     * @param myUserJournerId myUserJourneyId
     * @param mode : ACCEPT OR REFUSE
     */
    private void sendRideSharingRequest(final PopupWindow popupWindow, final Request request, final String myUserJournerId,
                                        final String mode) {
         Contents.get().getInstantService().sendRideSharingRequest(mode, request.getOtheruserjourneyid(), myUserJournerId, request.getFrom().getPositionId(),
                request.getTo().getPositionId()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    //if is mapnavigation activity the journey may have been impact
                    if (activity instanceof MapNavigationActivity) {
                        ((MapNavigationActivity) activity).updateRoute();
                    }
                }
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Timber.w(t);
            }
        });

    }

}
