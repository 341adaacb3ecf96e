package com.jalvorio.androidx.widget.seatview;

import java.util.List;

/**
 * What the seat map tells the screen while the user picks seats.
 */
public interface OnChooseSeatListener {

    /**
     * A couple seat was picked, but its two seats would take the selection past maxCount.
     */
    void onPickLoverSeatOverMaxCount(int maxCount);

    /**
     * A seat was picked while maxCount seats are already selected (or a list of more than
     * maxCount was given).
     */
    void onSelectedSeatOverMaxCount(int maxCount);

    /**
     * The pick would leave a single free seat between the selection and a sold seat, another
     * selected seat or the end of the row, which is not allowed.
     */
    void onSelectSeatNotMatchRegular();

    /**
     * The selection changed; selectData is the seat map's own list of selected seats, which it
     * keeps up to date.
     */
    void onSelectedSeatChanged(List<SeatData> selectData);

    /**
     * A sold seat was picked.
     */
    void onSelectedSeatSold();
}
