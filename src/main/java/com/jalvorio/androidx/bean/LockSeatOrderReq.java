/*
 * Request for locking seats in a room: user and room fields, plus one SeatOrderBos entry for each
 * seat.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class LockSeatOrderReq {
    public String userId;

    public String tel;

    public String roomId;

    public String autoCheckSeat;

    /**
     * Starts as an empty list, so seats can be added without a null check.
     */
    public List<SeatOrderBos> seatOrderBos = new ArrayList<>();

    public static class SeatOrderBos {
        public String seatNo;

        public String seatCode;

        public String area_id;

        public String lovestatus;
    }
}
