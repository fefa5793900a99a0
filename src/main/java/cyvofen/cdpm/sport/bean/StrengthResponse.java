/*
 * Serializable result of a strength exercise: a valid sport count, calories, the user's feeling
 * and a done flag, with plain accessors. The nested SaveResponse interface delivers a filled
 * instance through onStrengthResult.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

import cyvofen.cdpm.sport.enums.SportFeeling;

public class StrengthResponse implements Serializable
{
    public interface SaveResponse
    {
        public void onStrengthResult(StrengthResponse flexResponse);
    }

    /**
     * An int counter, so this result counts whole units rather than time, unlike the aerobic and
     * flexibility responses.
     */
    private int validSportCount;
    private float calorie;
    private SportFeeling sportFeeling;
    private boolean isDone;

    public int getValidSportCount()
    {
        return validSportCount;
    }

    public SportFeeling getSportFeeling()
    {
        return sportFeeling;
    }

    public void setValidSportCount(int validSportCount)
    {
        this.validSportCount = validSportCount;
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
     * Leaves out calorie, so the text shows the count, feeling and completion only.
     */
    @Override
    public String toString()
    {
        return "StrengthResponse [validSportCount=" + validSportCount
            + ", sportFeeling=" + sportFeeling + ", isDone=" + isDone + "]";
    }

    private static final long serialVersionUID = 8886721289359991797L;

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }


}
