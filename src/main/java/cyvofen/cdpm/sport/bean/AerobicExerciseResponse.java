/*
 * Serializable result of an aerobic exercise: effective time, distance, calorie count, step count,
 * the user's reported feeling and a done flag, each with a plain getter and setter. The nested
 * SaveResponse interface lets a receiver be handed a filled instance through onAerobicResult.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

import cyvofen.cdpm.sport.enums.SportFeeling;

public class AerobicExerciseResponse implements Serializable
{
    /**
     * Single-method callback, so a receiver can supply it as an anonymous class that gets the
     * filled response.
     */
    public interface SaveResponse
    {
        public void onAerobicResult(AerobicExerciseResponse aerobicResponse);
    }

    private float validTime;
    private int distance;
    private float calorie;
    private int stepcount;
    private SportFeeling sportFeeling;
    /**
     * Defaults to false, so a response that was never marked done reads as unfinished.
     */
    private boolean isDone;

    public float getValidTime()
    {
        return validTime;
    }

    public int getDistance()
    {
        return distance;
    }

    public float getCalorie()
    {
        return calorie;
    }

    public int getStepcount()
    {
        return stepcount;
    }

    public SportFeeling getSportFeeling()
    {
        return sportFeeling;
    }

    public void setValidTime(float validTime)
    {
        this.validTime = validTime;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public void setCalorie(float calorie)
    {
        this.calorie = calorie;
    }

    public void setStepcount(int stepcount)
    {
        this.stepcount = stepcount;
    }

    public void setSportFeeling(SportFeeling sportFeeling)
    {
        this.sportFeeling = sportFeeling;
    }

    /**
     * Leaves out isDone, unlike the flexibility and strength responses, so log lines built from it
     * do not show whether the session finished.
     */
    @Override
    public String toString()
    {
        return "AerobicExerciseResponse [validTime=" + validTime
            + ", distance=" + distance + ", calorie=" + calorie
            + ", stepcount=" + stepcount + ", sportFeeling=" + sportFeeling
            + "]";
    }

    public boolean isDone()
    {
        return isDone;
    }

    public void setDone(boolean isDone)
    {
        this.isDone = isDone;
    }

    private static final long serialVersionUID = -3495041271325262324L;

}
