/*
 * Single-method callback that takes an int key and returns nothing.
 */
package Tables;

public interface RowInfoGetter {
    public void manageData(int key);
}
