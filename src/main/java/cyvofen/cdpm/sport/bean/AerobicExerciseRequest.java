/*
 * Plain serializable holder for the inputs of one aerobic exercise: the sport name, duration,
 * intensity level, body weight and height, and a met value. Every field is set and read through a
 * matching getter and setter with no checks, so the zero or null defaults stay until a caller sets
 * a value.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

public class AerobicExerciseRequest implements Serializable
{
    private String sportName;
    private float sportTime;
    private int sportStrength;//0低，1中，2高
    private float bodyWeight;
    private float bodyHeight;
    private float met;

    public String getSportName()
    {
        return sportName;
    }

    public float getSportTime()
    {
        return sportTime;
    }

    public int getSportStrength()
    {
        return sportStrength;
    }

    public float getBodyHeight()
    {
        return bodyHeight;
    }

    public float getBodyWeight()
    {
        return bodyWeight;
    }

    public void setSportName(String sportName)
    {
        this.sportName = sportName;
    }

    public void setSportTime(float sportTime)
    {
        this.sportTime = sportTime;
    }

    public void setSportStrength(int sportStrength)
    {
        this.sportStrength = sportStrength;
    }

    public void setBodyHeight(float bodyHeight)
    {
        this.bodyHeight = bodyHeight;
    }
    public void setBodyWeight(float bodyWeight)
    {
        this.bodyWeight = bodyWeight;
    }

    /**
     * Fixed, so the serialized form keeps one identity when methods change; a field whose type
     * changes makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = -6272597313430798169L;

    public float getMet() {
        return met;
    }

    public void setMet(float met) {
        this.met = met;
    }


}
