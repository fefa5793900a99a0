/*
 * Serializable wrapper whose only field is a private AerobicExerciseRequest with no accessor.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

public class SportRequestObject implements Serializable
{
    private AerobicExerciseRequest aerobicExerciseRequest;

    private static final long serialVersionUID = -4795331924537324243L;
}
