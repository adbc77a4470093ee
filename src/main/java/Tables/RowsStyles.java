/*
 * Provides a ready-made row style that tints a row while the mouse is over it.
 */
package Tables;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class RowsStyles {

    public static StyleRowModel iluminateOnOver(Color color) {
        return new StyleRowModel() {
            @Override
            public RowsFactory.row setStyleModel(RowsFactory.row component) {


                component.addMouseListener(new MouseAdapter() {
                    // Each row gets its own listener, so the color saved on enter is restored on
                    // exit for that row only.
                    Color originalColor;
                    @Override
                    public void mouseEntered(MouseEvent e) {
                        originalColor = component.getBackground();
                        component.setBackground(color);
                    }

                    @Override
                    public void mouseExited(MouseEvent e) {
                        component.setBackground(originalColor);
                    }
                });
                return component;
            }
        };
    }

}
