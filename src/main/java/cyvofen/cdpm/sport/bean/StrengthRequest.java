/*
 * Serializable holder for the inputs of one strength exercise: name, group count, a sport number,
 * rest interval, the video to show, the StrengthType, body weight, a met value and a unit time.
 * Like the other request beans it only stores what callers set; no accessor checks or converts a
 * value, so the consumer has to handle zero and null defaults.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

import cyvofen.cdpm.sport.enums.StrengthType;

public class StrengthRequest implements Serializable
{
    private String sportName;
    private int sportGroup;
    private int sportNumber;
    /**
     * Float, so rest intervals can be fractional; this class does not fix their unit.
     */
    private float sportIntervalTime;
    private SportVideoObject sportVideo;
    /**
     * Enum-typed, so only StrengthType constants or null can be stored.
     */
    private StrengthType sportType;
    private float bodyWeight;
    private float met;
    private int strengthUnitTime;//强化运动时常，秒为单位。

    /**
     * Returns the whole seconds stored by the setter; as an int it cannot hold fractions of a
     * second, unlike sportIntervalTime.
     */
    public int getStrengthUnitTime() {
        return strengthUnitTime;
    }

    public void setStrengthUnitTime(int strengthUnitTime) {
        this.strengthUnitTime = strengthUnitTime;
    }

    public String getSportName()
    {
        return sportName;
    }

    public int getSportGroup()
    {
        return sportGroup;
    }

    public int getSportNumber()
    {
        return sportNumber;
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

    public void setSportNumber(int sportNumber)
    {
        this.sportNumber = sportNumber;
    }

    public void setSportIntervalTime(float sportIntervalTime)
    {
        this.sportIntervalTime = sportIntervalTime;
    }

    public void setSportVideo(SportVideoObject sportVideo)
    {
        this.sportVideo = sportVideo;
    }

    private static final long serialVersionUID = -5476161399638461260L;

    public StrengthType getSportType()
    {
        return sportType;
    }

    public void setSportType(StrengthType sportType)
    {
        this.sportType = sportType;
    }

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
