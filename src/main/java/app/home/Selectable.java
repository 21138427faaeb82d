/*
 * Lets an item report whether it is currently selected.
 */
package app.home;

public interface Selectable {

    boolean isSelected();


}
