/*
 * Binds the four views of layout fragment_survey_stif to typed fields. inflate inflates the
 * layout, attaches it to the parent only when asked, then calls bind. bind looks up each view by
 * id and builds the binding only when all four are found; otherwise it throws, naming the first
 * missing id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** View binding of layout/fragment_survey_stif (the STIF survey: text, leave, yes and no cards). */
public final class FragmentSurveyStifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboveSurveyContent;

  @NonNull
  public final TextView surveyLeave;

  @NonNull
  public final CardView surveyNoCardView;

  @NonNull
  public final CardView surveyYesCardView;

  private FragmentSurveyStifBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboveSurveyContent, @NonNull TextView surveyLeave,
      @NonNull CardView surveyNoCardView, @NonNull CardView surveyYesCardView) {
    this.rootView = rootView;
    this.aboveSurveyContent = aboveSurveyContent;
    this.surveyLeave = surveyLeave;
    this.surveyNoCardView = surveyNoCardView;
    this.surveyYesCardView = surveyYesCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyStifBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyStifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets the layout's own root
    // rather than parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_survey_stif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyStifBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed chain it holds the first missing
    // view, e.g. survey_leave when that TextView is absent.
    int id = R.id.above_survey_content;
    TextView aboveSurveyContent = rootView.findViewById(id);
    if (aboveSurveyContent != null) {
      id = R.id.survey_leave;
      TextView surveyLeave = rootView.findViewById(id);
      if (surveyLeave != null) {
        id = R.id.survey_no_card_view;
        CardView surveyNoCardView = rootView.findViewById(id);
        if (surveyNoCardView != null) {
          id = R.id.survey_yes_card_view;
          CardView surveyYesCardView = rootView.findViewById(id);
          if (surveyYesCardView != null) {
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentSurveyStifBinding((LinearLayout) rootView, aboveSurveyContent,
                surveyLeave, surveyNoCardView, surveyYesCardView);
          }
        }
      }
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
