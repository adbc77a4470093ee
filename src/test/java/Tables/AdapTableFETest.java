/*
 * JUnit 5 tests build AdapTableFE instances from three sample rows, then walk the Swing tree by
 * BorderLayout position to check the rows, titles, styles, row buttons, lateral titles, selection
 * and row height. The helpers assume a fixed structure: the table's child 0 is a JScrollPane, and
 * its view is a BorderLayout panel with the title row as the first child of its NORTH panel. In
 * each row panel, the cells sit in a CENTER panel and the button sits in WEST. Mouse input is
 * simulated by dispatching synthetic events straight to components.
 */
package Tables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AdapTableFETest {

    /**
     * List.of is immutable, so it is copied into the mutable ArrayList the table's methods take.
     */
    private static ArrayList<String> list(String... cells) {
        return new ArrayList<>(List.of(cells));
    }

    /**
     * Each call builds new lists, so expected values stay independent of anything the table does
     * to lists it was given.
     */
    private static ArrayList<ArrayList<String>> people() {
        return new ArrayList<>(List.of(list("Ann", "31", "Lima"), list("Bob", "42", "Oslo"), list("Carmen", "27", "Buenos Aires")));
    }

    /**
     * Looks up the child placed under a BorderLayout constraint, giving null if that slot is
     * empty; it throws ClassCastException if the panel uses another layout.
     */
    private static Component part(JPanel panel, String where) {
        return ((BorderLayout) panel.getLayout()).getLayoutComponent(where);
    }

    /**
     * Index 0 is the lateral title when lateral titles are set, so data cells then start at 1.
     */
    private static JLabel cell(JPanel row, int index) {
        return (JLabel) ((JPanel) part(row, BorderLayout.CENTER)).getComponent(index);
    }

    private static List<String> texts(JPanel row) {
        List<String> texts = new ArrayList<>();
        for (Component cell : ((JPanel) part(row, BorderLayout.CENTER)).getComponents()) {
            texts.add(((JLabel) cell).getText());
        }
        return texts;
    }

    /**
     * Path: scroll pane, viewport view, its NORTH panel, then that panel's first child.
     */
    private static JPanel titleRow(AdapTableFE table) {
        return (JPanel) ((JPanel) part((JPanel) ((JScrollPane) table.getComponent(0)).getViewport().getView(), BorderLayout.NORTH)).getComponent(0);
    }

    /**
     * The arguments are time 0, no modifiers, position (1,1), one click and no popup;
     * dispatchEvent delivers it synchronously to the component's listeners.
     */
    private static void press(Component component, int id) {
        component.dispatchEvent(new MouseEvent(component, id, 0, 0, 1, 1, 1, false));
    }

    @Test
    void showsRowsInColumnsAsWideAsTheirWidestCell() {
        AdapTableFE table = new AdapTableFE();
        table.addNShow(people());
        for (int i = 0; i < 3; i++) {
            assertEquals(people().get(i), texts(table.getRow(i)));
            assertEquals(i, table.getRow(i).getKey());
            assertEquals(people().get(i), table.getData(i));
            // The CITY column's expected width is the widest cell, "Buenos Aires", times 1.5 and
            // truncated; a 79-pixel label gives 118.
            assertEquals((int) (new JLabel("Buenos Aires").getPreferredSize().width * 1.5), cell(table.getRow(i), 2).getPreferredSize().width);
        }
        // Rows default to 30 pixels high, so three rows need 90 pixels against a 60-pixel height.
        // Layout is run by hand because no window validates the tree.
        table.setSize(300, 60);
        table.doLayout();
        JScrollPane scroll = (JScrollPane) table.getComponent(0);
        scroll.doLayout();
        assertTrue(scroll.getVerticalScrollBar().isVisible());
        // The third row is still inside the viewport, only scrolled out of view.
        assertTrue(SwingUtilities.isDescendingFrom(table.getRow(2), scroll.getViewport()));
        // A new addNShow replaces the old rows, and rows need not have as many cells as before.
        table.addNShow(new ArrayList<>(List.of(list("Dan", "50"))));
        assertEquals(List.of("Dan", "50"), texts(table.getRow(0)));
        assertThrows(IndexOutOfBoundsException.class, () -> table.getRow(1));
    }

    @Test
    void titlesStandAboveTheRowsInTheirOwnStyle() {
        AdapTableFE table = new AdapTableFE();
        table.setTitles(list("Name", "Age", "City"));
        table.addNShow(people());
        assertEquals(List.of("Name", "Age", "City"), texts(titleRow(table)));
        // The test expects default titles in bold 16-point Arial.
        assertEquals(new Font("Arial", Font.BOLD, 16), cell(titleRow(table), 0).getFont());
        assertEquals(0, table.getRow(0).getKey());
        assertEquals(List.of("Ann", "31", "Lima"), texts(table.getRow(0)));
        // A title style added after showing restyles the existing title cells at once but leaves
        // data rows untouched.
        table.addTitleStyle(row -> {
            row.setTextColor(Color.RED);
            return row;
        });
        assertEquals(Color.RED, cell(titleRow(table), 1).getForeground());
        assertNotEquals(Color.RED, cell(table.getRow(0), 1).getForeground());
    }

    @Test
    void rowStylesApplyToEveryRowAndIluminateOnOver() {
        AdapTableFE table = new AdapTableFE();
        table.addNShow(people());
        Font font = new Font("Serif", Font.ITALIC, 20);
        // Row styles added after addNShow still reach the rows already shown.
        table.addRowStyle(row -> {
            row.setFuente(font);
            return row;
        });
        table.addRowStyle(RowsStyles.iluminateOnOver(Color.YELLOW));
        for (int i = 0; i < 3; i++) {
            assertEquals(font, cell(table.getRow(i), 0).getFont());
        }
        JPanel row = table.getRow(1);
        Color before = row.getBackground();
        // Entering paints the highlight, and exiting restores the background saved before.
        press(row, MouseEvent.MOUSE_ENTERED);
        assertEquals(Color.YELLOW, row.getBackground());
        press(row, MouseEvent.MOUSE_EXITED);
        assertEquals(before, row.getBackground());
    }

    @Test
    void rowButtonsReportTheirRowsKey() {
        AdapTableFE table = new AdapTableFE();
        // A blank 12 by 12 image is enough, since only the icon's presence and the label's size
        // are checked.
        table.addRowButtons(new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB));
        List<Integer> pressed = new ArrayList<>();
        table.setRowButtonCallBack(pressed::add);
        table.addNShow(people());
        JLabel button = (JLabel) part(table.getRow(2), BorderLayout.WEST);
        assertNotNull(button.getIcon());
        press(button, MouseEvent.MOUSE_PRESSED);
        assertEquals(List.of(2), pressed);
        // Pressing a row button also records that row as the selected register.
        assertEquals(2, table.getSelectedRegister());
        // After buttons are hidden and the rows are shown again, WEST holds an iconless filler of
        // the button's size, and showButton restores one row's icon.
        table.showRowsButtons(false);
        table.showAll();
        JLabel filler = (JLabel) part(table.getRow(2), BorderLayout.WEST);
        assertNull(filler.getIcon());
        assertEquals(button.getPreferredSize(), filler.getPreferredSize());
        table.getRow(2).showButton();
        assertNotNull(((JLabel) part(table.getRow(2), BorderLayout.WEST)).getIcon());
    }

    @Test
    void lateralTitlesLeadTheirRowsInTheirStyleHoweverOftenShown() {
        AdapTableFE table = new AdapTableFE();
        table.setTitles(list("Name", "Age", "City"));
        table.addLateralStyle(cell -> {
            cell.setForeground(Color.BLUE);
            return cell;
        });
        table.setLateralTitles(list("First", "Second", "Third"));
        table.addNShow(people());
        // The loop runs twice so that a repeated showAll is checked not to stack a second lateral
        // title; the title row gets an empty leading cell above the lateral column.
        for (int show = 0; show < 2; show++) {
            assertEquals(List.of("", "Name", "Age", "City"), texts(titleRow(table)));
            assertEquals(List.of("Second", "Bob", "42", "Oslo"), texts(table.getRow(1)));
            assertEquals(Color.BLUE, cell(table.getRow(1), 0).getForeground());
            // getData returns only the row's own cells, without the lateral title.
            assertEquals(people().get(0), table.getData(0));
            table.showAll();
        }
        // Clearing the column titles keeps the lateral titles, including for later data.
        table.setTitles(list());
        assertEquals(List.of("First", "Ann", "31", "Lima"), texts(table.getRow(0)));
        table.addNShow(new ArrayList<>(List.of(list("Dan", "50"))));
        assertEquals(List.of("First", "Dan", "50"), texts(table.getRow(0)));
    }

    @Test
    void selectedRowsAreRememberedAndColoured() {
        AdapTableFE table = new AdapTableFE();
        table.addRememberSelectedRows(Color.CYAN);
        table.addNShow(people());
        Color before = table.getRow(0).getBackground();
        table.setSelectedIndex(new ArrayList<>(List.of(1)));
        assertEquals(List.of(1), table.getSelectedIndex());
        assertEquals(Color.CYAN, table.getRow(1).getBackground());
        press(table.getRow(0), MouseEvent.MOUSE_PRESSED);
        press(table.getRow(2), MouseEvent.MOUSE_PRESSED);
        // Indexes are expected in ascending order (0, 1, 2), not press order (1, 0, 2).
        assertEquals(List.of(0, 1, 2), table.getSelectedIndex());
        assertEquals(Color.CYAN, table.getRow(2).getBackground());
        // Pressing a selected row again deselects it and restores its original background.
        press(table.getRow(0), MouseEvent.MOUSE_PRESSED);
        assertEquals(List.of(1, 2), table.getSelectedIndex());
        assertEquals(before, table.getRow(0).getBackground());
    }

    @Test
    void rowHeightReachesTheCellsAtTheNextShow() {
        AdapTableFE table = new AdapTableFE();
        table.addNShow(people());
        assertEquals(30, cell(table.getRow(0), 0).getPreferredSize().height);
        // The new height shows only after the next addNShow, which rebuilds the cells.
        table.setRowsheight(50);
        table.addNShow(people());
        assertEquals(50, cell(table.getRow(0), 0).getPreferredSize().height);
    }
}
