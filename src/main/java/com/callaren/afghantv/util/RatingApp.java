/*
 * Callback the rating dialog invokes for a score of four stars or fewer.
 */
package com.callaren.afghantv.util;

public interface RatingApp {

    void OnClickRating();

}
