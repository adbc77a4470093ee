/*
 * Style hook that receives a row, changes it and returns a row.
 */
package Tables;

public interface StyleRowModel {
    public RowsFactory.row setStyleModel(RowsFactory.row component);
}
