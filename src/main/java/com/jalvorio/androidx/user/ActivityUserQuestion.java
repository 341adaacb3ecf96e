/*
 * Adds nothing of its own: it only hands ActivityUserBeginner this screen's layout and the
 * question endpoint, and inherits all loading and tap handling.
 */
package com.jalvorio.androidx.user;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.comm.CommConfig;

/**
 * Frequently asked questions (常见问题): each question with its answer. A tap on an entry with a
 * link opens it in ActivityReadme; any other entry shows or hides its text in place.
 */
public class ActivityUserQuestion extends ActivityUserBeginner {

    public ActivityUserQuestion() {
        super(R.layout.activity_user_question, CommConfig.USERQUESTION);
    }
}
