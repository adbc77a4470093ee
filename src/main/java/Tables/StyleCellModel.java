/*
 * Single-method hook that receives a JLabel and returns a JLabel.
 */
package Tables;

import javax.swing.JLabel;

public interface StyleCellModel {
    public JLabel setCellStyle(JLabel cell);
}
