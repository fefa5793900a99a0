/*
 * Contract for types that expose a display name through getName.
 */
package cyvofen.service.pi;

public interface IEnumGetValue
{
    /**
     * 返回名称
     */
    String getName();
}
