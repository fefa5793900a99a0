/*
 * Serializable result of a flexibility exercise, holding the effective time, calories, the user's
 * feeling and a done flag. The nested SaveResponse interface delivers a filled instance through
 * onFlexResult.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

import cyvofen.cdpm.sport.enums.SportFeeling;

public class FlexibilityExerciseResponse implements Serializable
{
    public interface SaveResponse
    {
        public void onFlexResult(FlexibilityExerciseResponse flexResponse);
    }

    private float validTime;
    private float calorie;
    private SportFeeling sportFeeling;
    /**
     * False until setDone(true) is called.
     */
    private boolean isDone;

    public float getValidTime()
    {
        return validTime;
    }

    public void setValidTime(float validTime)
    {
        this.validTime = validTime;
    }

    public SportFeeling getSportFeeling()
    {
        return sportFeeling;
    }

    public void setSportFeeling(SportFeeling sportFeeling)
    {
        this.sportFeeling = sportFeeling;
    }

    public boolean isDone()
    {
        return isDone;
    }

    public void setDone(boolean isDone)
    {
        this.isDone = isDone;
    }

    /**
     * Calorie is not part of this text, so logs built from it show time, feeling and completion
     * only.
     */
    @Override
    public String toString()
    {
        return "FlexibilityExerciseResponse [validTime=" + validTime
            + ", sportFeeling=" + sportFeeling + ", isDone=" + isDone + "]";
    }

    private static final long serialVersionUID = 4735449453526767044L;

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }
}
