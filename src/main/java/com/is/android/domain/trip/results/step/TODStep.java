package com.is.android.domain.trip.results.step;

import android.os.Parcel;
import android.os.Parcelable;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.trip.results.step.Step;

/**
 * Transport-on-demand ride of a trip result, run by a line that must be booked.
 */
public class TODStep extends Step {

    private Line line;

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    private int bookingDuration;

    public int getBookingDuration() {
        return bookingDuration;
    }

    public void setBookingDuration(int bookingDuration) {
        this.bookingDuration = bookingDuration;
    }

    public TODStep() {
    }

    protected TODStep(Parcel in) {
        super(in);
        line = (Line) in.readSerializable();
        comment = in.readString();
        bookingDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(line);
        dest.writeString(comment);
        dest.writeInt(bookingDuration);
    }

    @Override
    public String toString() {
        return "TODStep{" + getInfosAsString() + '}';
    }

    public static final Parcelable.Creator<TODStep> CREATOR = new Parcelable.Creator<TODStep>() {
        @Override
        public TODStep createFromParcel(Parcel in) {
            return new TODStep(in);
        }

        @Override
        public TODStep[] newArray(int size) {
            return new TODStep[size];
        }
    };
}
