package com.is.android.domain.trip.results.step;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;

import com.calberio.core.R;
import com.calberio.instantbase.model.locations.BikeSharingStation;
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineStepInterface;
import com.calberio.instantbase.model.stop.StopPoint;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface;
import com.calberio.model.core.data.transport.Modes;
import com.calberio.sdk.tools.Makeup;
import com.calberio.webservice.actions.data.ActionResponse;
import com.is.android.tools.StringTools;

import java.util.List;

/**
 * Timeline step for taking or leaving a bike at a sharing station. Most getters dereference
 * bikeSharingStation, so the no-argument constructor leaves an object that fails on them until
 * setBikeSharingStation is called.
 */
public class BikeSharingStationStep extends Step implements TimelineStepInterface {

	public BikeSharingStation bikeSharingStation;

	public BikeSharingStationStep() {
	}

	public BikeSharingStationStep(BikeSharingStation bikeInfo) {
		bikeSharingStation = bikeInfo;
		setMode(Modes.BIKESHARINGSTATION);
	}

	/**
	 * "TO" shows the bike count, any other access type, including null, shows stands.
	 */
	public int getTextBikeContainerValue() {
		if ("TO".equals(bikeSharingStation.getAccessType())) {
			return R.string.bikes;
		}
		else {
			return R.string.stands;
		}
	}

	/**
	 * Only "FROM" means taking a bike; every other value, including null, reads as leaving one.
	 */
	public int getTextBikeSharingStation() {

		if ("FROM".equals(bikeSharingStation.getAccessType())) {
			return R.string.takeBike;
		}
		else {
			return R.string.leaveBike;
		}
	}

	/**
	 * Icon follows the "TO" test as getTextBikeContainerValue does, not the "FROM" test of the
	 * title.
	 */
	public int getIdImage() {
		if ("TO".equals(bikeSharingStation.getAccessType())) {
			return com.is.android.R.drawable.ic_bikestation_start;
		}
		else {
			return com.is.android.R.drawable.ic_bikestation_end;
		}
	}

	public BikeSharingStation getBikeSharingStation() {
		return bikeSharingStation;
	}

	public void setBikeSharingStation(BikeSharingStation bikeSharingStation) {
		this.bikeSharingStation = bikeSharingStation;
	}

	// String Formatting

	/**
	 * get the title for the current timeline
	 * @param context     The context of the Application
	 * @return <Spannable>  The spannable text of the current timeline
	 */
	@Override
	public Spannable getTimelineTitle(Context context) {
		// A missing or empty operator id is passed as "", so the format string still gets its
		// argument.
		return Makeup.create()
				.append(context.getString(getTextBikeSharingStation(), (StringTools.isNotEmpty(bikeSharingStation.getOperatorid()) ? bikeSharingStation.getOperatorid() : "").toLowerCase()))
				.apply();
	}

	/**
	 * No subtitle for this step
	 * @return <String>  always null
	 */
	@Override
	public String getTimelineSubtitle() {
		return null;
	}

	/**
	 * get the departure location text for the current timeline
	 * @return <String>  The name of the departure place, or null when there is none
	 */
	@Override
	public String getTimelineDepartureLocation() {
		String location = null;

		if (getFrom() != null) {
			location = getFrom().getName();
		}
		return location;
	}

	/**
	 * No departure locality for this step
	 * @return <String>  always null
	 */
	@Override
	public String getTimelineDepartureLocality() {
		return null;
	}

	/**
	 * Be careful this duration is in Seconds not as regular in minute
	 */
	@Override
	public int getTimelineDurationInSec() {
		// Returns getDuration() unchanged; callers expecting minutes must not convert it again.
		return getDuration();
	}

	/**
	 * The stand of the current timeline
	 *
	 * @return <TimelineStandInterface>  The bike sharing station of this step
	 */

	@Override
	public TimelineStandInterface getStand() {
		return getBikeSharingStation();
	}

	/**
	 * No mobility facilities for this step
	 * @return <CharSequence> always null
	 */

	@Override
	public CharSequence getTimelineMobilityFacilities(Context context) {
		return null;
	}

	@Override
	public boolean hasTimelineIntermediateSteps() {
		return false;
	}

	@Override
	public String getTimelineIntermediateStepsLabel(Context context) {
		return null;
	}

	@Override
	public String toString() {
		return "BikeSharingStationStep{" +
				getInfosAsString() +
				", bikeSharingStation=" + bikeSharingStation +
				'}';
	}

	///////////////////////////////////////////////////////////////////////////
	// Parcelable
	protected BikeSharingStationStep(Parcel in) {
		super(in);
		// readValue writes the class with the value, so a null station round-trips as null.
		bikeSharingStation = (BikeSharingStation) in.readValue(BikeSharingStation.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(bikeSharingStation);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<BikeSharingStationStep> CREATOR = new Parcelable.Creator<BikeSharingStationStep>() {
		@Override
		public BikeSharingStationStep createFromParcel(Parcel in) {
			return new BikeSharingStationStep(in);
		}

		@Override
		public BikeSharingStationStep[] newArray(int size) {
			return new BikeSharingStationStep[size];
		}
	};

	/**
	 * actions, totalcost and startPoint are not parcelled; after a parcel round trip they are null
	 * or 0.
	 */
	private List<ActionResponse> actions;
	private int totalcost;
	private StopPoint startPoint;

	public List<ActionResponse> getActions() {
		return actions;
	}

	public void setActions(List<ActionResponse> actions) {
		this.actions = actions;
	}

	public int getTotalcost() {
		return totalcost;
	}

	public void setTotalcost(int totalcost) {
		this.totalcost = totalcost;
	}

	public StopPoint getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(StopPoint startPoint) {
		this.startPoint = startPoint;
	}

	@Override
	public String getStepOperatorId() {
		// Throws if no station was set.
		return this.bikeSharingStation.getOperatorid();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
