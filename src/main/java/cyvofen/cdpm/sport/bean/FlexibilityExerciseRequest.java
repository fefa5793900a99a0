/*
 * Serializable holder for the inputs of one flexibility exercise: the name, a group count, hold
 * time and rest interval in seconds, the video to show, body weight and a met value. Accessors
 * store and return values unchanged with no validation, so zero, negative or null values pass
 * straight through to whoever reads the request.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

public class FlexibilityExerciseRequest implements Serializable
{
    private String sportName;
    /**
     * Group count kept as an int, while the two times below are float seconds that can be
     * fractional.
     */
    private int sportGroup;
    private float sportTime;//s
    private float sportIntervalTime;//s
    /**
     * Held by reference; the getter returns this same SportVideoObject, so changes made through it
     * show up in the request.
     */
    private SportVideoObject sportVideo;
    private float bodyWeight;
    private float met;
    
    public String getSportName()
    {
        return sportName;
    }
    
    public int getSportGroup()
    {
        return sportGroup;
    }
    
    public float getSportTime()
    {
        return sportTime;
    }
    
    public float getSportIntervalTime()
    {
        return sportIntervalTime;
    }
    
    public SportVideoObject getSportVideo()
    {
        return sportVideo;
    }
    
    public void setSportName(String sportName)
    {
        this.sportName = sportName;
    }
    
    public void setSportGroup(int sportGroup)
    {
        this.sportGroup = sportGroup;
    }
    
    public void setSportTime(float sportTime)
    {
        this.sportTime = sportTime;
    }
    
    public void setSportIntervalTime(float sportIntervalTime)
    {
        this.sportIntervalTime = sportIntervalTime;
    }
    
    public void setSportVideo(SportVideoObject sportVideo)
    {
        this.sportVideo = sportVideo;
    }
    
    private static final long serialVersionUID = 1797359618322085638L;

    public float getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(float bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public float getMet() {
        return met;
    }

    public void setMet(float met) {
        this.met = met;
    }
}
