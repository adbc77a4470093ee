/*
 * Builds a three-column table of three people and shows it in a 600 by 250 window that exits when
 * closed. The table is configured before any data is shown: column titles, an icon button on each
 * row whose press prints that row's key and data, selected rows remembered in cyan, and italic
 * 14-point lateral titles. Only then does addNShow receive the rows.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import Tables.AdapTableFE;

public class TableExample {

    public static void main(String[] args) {
        AdapTableFE table = new AdapTableFE();
        table.setTitles(new ArrayList<>(List.of("Name", "Age", "City")));
        table.addRowButtons(icon());
        // The callback gets the pressed row's int key and passes it back to getData to print that
        // row's cells.
        table.setRowButtonCallBack(key -> System.out.println("Pressed row " + key + ": " + table.getData(key)));
        table.addRememberSelectedRows(Color.CYAN);
        table.addLateralStyle(cell -> {
            cell.setFont(new Font("Arial", Font.ITALIC, 14));
            return cell;
        });
        table.setLateralTitles(new ArrayList<>(List.of("First", "Second", "Third")));
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        rows.add(new ArrayList<>(List.of("Ann", "31", "Lima")));
        rows.add(new ArrayList<>(List.of("Bob", "42", "Oslo")));
        rows.add(new ArrayList<>(List.of("Carmen", "27", "Buenos Aires")));
        table.addNShow(rows);

        JFrame frame = new JFrame("AdapTableFE example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(table);
        frame.setSize(600, 250);
        frame.setVisible(true);
    }

    /**
     * Draws a 20 by 20 transparent ARGB image holding a blue circle 16 pixels across, inset 2
     * pixels on each side; dispose frees the Graphics2D once drawing ends.
     */
    private static BufferedImage icon() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(60, 120, 200));
        g.fillOval(2, 2, 16, 16);
        g.dispose();
        return image;
    }
}
