/*
 * Empty abstract base type with only a no-argument constructor.
 */
package app.home;

abstract public class BaseModel {
    public BaseModel() {
    }
}
