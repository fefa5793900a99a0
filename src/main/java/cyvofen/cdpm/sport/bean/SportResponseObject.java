/*
 * Serializable class with no fields, carrying only its serialVersionUID.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

public class SportResponseObject implements Serializable
{
    private static final long serialVersionUID = -4034707164638633689L;
}
