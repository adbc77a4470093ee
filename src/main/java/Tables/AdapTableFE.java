/*
 * Builds a scrollable Swing table panel from rows of strings kept in filasData. Most setters only
 * store values, while setTitles, the style adders and addNShow also call showAll. showAll throws
 * away every row component and configures a fresh RowsFactory with the data, titles, lateral
 * titles and button icon. It puts the title row, when titles exist, in a strip above the rows,
 * then adds one factory row per data list with button callbacks and row styles, stacked top-down
 * by a shared GridBagConstraints. The rows list from the last showAll backs selection and row
 * lookup.
 */
package Tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class AdapTableFE extends JPanel {

    /**
     * RowsFactory copies each list, so lateral titles and padding added during a rebuild never
     * reach this data.
     */
    protected ArrayList<ArrayList<String>> filasData = new ArrayList<>();

    /**
     * Holds the data rows plus a trailing filler, placed with rowCons.
     */
    private JPanel filasContainer;

    /**
     * Strip at the top of the scrolled content that holds only the title row.
     */
    private JPanel colsContainer;

    private ArrayList<String> columnNames = new ArrayList<>();

    /**
     * Applied in insertion order to every data row on each rebuild, so styles added later override
     * the default added by the constructor.
     */
    private ArrayList<StyleRowModel> rowsStyles;

    private ArrayList<StyleRowModel> titleStyles;

    private BufferedImage rowButtonImage;

    private RowInfoGetter rowButtonCallBack;

    /**
     * Key of the row whose button was last pressed; 0 until a button press sets it.
     */
    private int selectedRegister;

    /**
     * Row components of the last showAll in display order, so position i is data row i.
     */
    private ArrayList<RowsFactory.row> rows;

    private boolean buttonsAreDefaultVisible;

    /**
     * Shared constraints: gridy advances by one per added row so rows stack in a single column.
     */
    private GridBagConstraints rowCons;

    public int rowsHeight;

    public ArrayList<String> lateralTitles = new ArrayList<>();
    
    ArrayList<StyleCellModel> lateralTitlesStyle = new ArrayList<>();

    public AdapTableFE() {
        this.lateralTitles = new ArrayList<>();
        this.lateralTitlesStyle = new ArrayList<>();
        this.rowsHeight = 30;
        this.rowButtonImage = null;
        this.buttonsAreDefaultVisible = true;
        this.rowsStyles = new ArrayList<>();
        this.titleStyles = new ArrayList<>();
        // buildTable must run first because showAll clears filasContainer and colsContainer; each
        // add*Style call below also runs showAll, so the empty table is rebuilt twice here.
        buildTable();
        addRowStyle(rowsDefaultStyle());
        addTitleStyle(titleDefaultStyle());
    }

    public void addLateralStyle(StyleCellModel model) {
        this.lateralTitlesStyle.add(model);
    }

    public void setLateralTitles(ArrayList<String> lateralTitles) {
        // Stored only; used from the next showAll on.
        this.lateralTitles = lateralTitles;
    }

    public void showRowsButtons(boolean visible) {
        // Read only while rows are built, so it affects the next showAll.
        this.buttonsAreDefaultVisible = visible;
    }

    public int getSelectedRegister() {
        return selectedRegister;
    }

    public void setRowButtonCallBack(RowInfoGetter rowButtonCallBack) {
        this.rowButtonCallBack = rowButtonCallBack;
    }

    public void addRowButtons(BufferedImage icon) {
        // A non-null icon makes the factory give every row a button at the next rebuild.
        this.rowButtonImage = icon;
    }

    public void setRowsheight(int height) {
        this.rowsHeight = height;
    }

    public void setTitles(ArrayList<String> titles) {
        this.columnNames = titles;
        showAll();
    }

    /**
     * Nesting is this panel, then the scroll pane, then tablaContainer, with colsContainer at
     * NORTH so the title row scrolls with the rows and filasContainer at CENTER.
     */
    private void buildTable() {
        filasContainer = new JPanel(new GridBagLayout());
        filasContainer.setOpaque(false);
        JPanel tablaContainer = new JPanel(new BorderLayout());
        tablaContainer.add(filasContainer, BorderLayout.CENTER);
        tablaContainer.setOpaque(false);
        JScrollPane ScrollView = new JScrollPane();
        ScrollView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ScrollView.setViewportView(tablaContainer);
        ScrollView.setOpaque(false);
        // Only the thumb color of the vertical bar is changed; everything else keeps the basic
        // look.
        ScrollView.getVerticalScrollBar().setUI(new BasicScrollBarUI() {
            @Override
            protected void configureScrollBarColors() {
                this.thumbColor = new Color(200, 200, 200);
            }
        });
        colsContainer = new JPanel(new GridLayout(1, 1));
        colsContainer.setOpaque(false);
        tablaContainer.add(colsContainer, BorderLayout.NORTH);
        setLayout(new GridLayout(1, 1));
        setOpaque(false);
        add(ScrollView);
    }

    private StyleRowModel rowsDefaultStyle() {
        return row -> {
            row.setFuente(new Font("Arial", Font.PLAIN, 15));
            row.setTextColor(new Color(120, 120, 120));
            return row;
        };
    }

    private StyleRowModel titleDefaultStyle() {
        return row -> {
            row.setFuente(new Font("Arial", Font.BOLD, 16));
            row.setTextColor(new Color(50, 50, 50));
            return row;
        };
    }

    public void showAll() {
        // Hiding during the rebuild and showing again makes Swing revalidate and repaint the new
        // children together.
        setVisible(false);
        resetTable();
        RowsFactory factory = getFactory();
        // The title row must be taken first: the factory hands out rows in order and its row 0 is
        // the title when titles are set.
        if (!columnNames.isEmpty()) {
            addRowTitle(factory);
        }
        deployRows(factory);
        setVisible(true);
    }

    /**
     * A new factory per rebuild, since it counts out rows with its own key counter and bakes
     * titles and laterals into its copy of the data.
     */
    private RowsFactory getFactory() {
        RowsFactory factory = new RowsFactory(filasData);
        factory.setRowsHeight(rowsHeight);
        if (!columnNames.isEmpty()) {
            factory.setTitles(columnNames);
            for (StyleRowModel model : titleStyles) {
                factory.addTitleStyle(model);
            }
        }
        if (!lateralTitles.isEmpty()) {
            factory.setLateralTitles(lateralTitles);
            for (StyleCellModel model : lateralTitlesStyle) {
                factory.addLateralStyle(model); 
            }
        }
        if (rowButtonImage != null) {
            factory.addButton(rowButtonImage);
        }
        return factory;
    }

    private void resetTable() {
        filasContainer.removeAll();
        colsContainer.removeAll();
        rows = new ArrayList<>();
        initCons();
    }

    private void addRowTitle(RowsFactory factory) {
        RowsFactory.row rowTitle = factory.getNewRow();
        colsContainer.add(rowTitle);
    }

    private void deployRows(RowsFactory factory) {
        // One factory row per data list; the loop value itself is unused because the factory
        // yields rows in the same order.
        for (ArrayList<String> data : filasData) {
            RowsFactory.row newRow = factory.getNewRow();
            addButtons(newRow);
            addRow(newRow);
        }
        addFiller();
    }

    /**
     * Indices are positions in rows; select toggles, so passing an already selected index clears
     * it, and an out-of-range index throws.
     */
    public void setSelectedIndex(ArrayList<Integer> selected) {
        for (int select : selected) {
            rows.get(select).select();
        }
    }

    /**
     * Registers a style that makes a mouse press on a row toggle its selection; the color goes
     * into the static RowsFactory.selectionColor, so it is shared by every table. setRowStyles
     * ignores the null return.
     */
    public void addRememberSelectedRows(Color selectionColor) {
        addRowStyle(new StyleRowModel() {
            @Override
            public RowsFactory.row setStyleModel(RowsFactory.row component) {
                component.addSelectedAdvisor(selectionColor);
                return null;
            }
        });
    }

    /**
     * Returns keys, which equal data indices with the title row excluded, of rows whose isSelected
     * is set.
     */
    public ArrayList<Integer> getSelectedIndex() {
        ArrayList<Integer> rowsIndexes = new ArrayList<>();
        for (RowsFactory.row currentRow : rows) {
            if (currentRow.isSelected) {
                rowsIndexes.add(currentRow.getKey());
            }
        }
        return rowsIndexes;
    }

    private void addButtons(RowsFactory.row newRow) {
        // Listeners are attached only when the factory has a button; the first one records the
        // pressed row's key into selectedRegister.
        if (rowButtonImage != null && buttonsAreDefaultVisible) {
            newRow.showButton();
        }
        newRow.addButtonEvent(new RowInfoGetter() {
            @Override
            public void manageData(int key) {
                setSelectedRegister(key);
            }

            private void setSelectedRegister(int key) {
                AdapTableFE.this.selectedRegister = key;
            }
        });
        if (rowButtonCallBack != null) {
            newRow.addButtonEvent(rowButtonCallBack);
        }
    }

    /**
     * Places the row at the current gridy, applies every row style, records it, then advances
     * gridy for the next row.
     */
    private void addRow(RowsFactory.row newRow) {
        filasContainer.add(newRow, rowCons);
        setRowStyles(newRow);
        rows.add(newRow);
        rowCons.gridy++;
    }

    private void addFiller() {
        // weighty 1 lets this empty label take all extra height, keeping the rows packed at the
        // top.
        rowCons.weighty = 1;
        filasContainer.add(new JLabel(), rowCons);
    }

    private void initCons() {
        rowCons = new GridBagConstraints();
        rowCons.gridy = 0;
        rowCons.weightx = 1;
        rowCons.fill = GridBagConstraints.HORIZONTAL;
    }

    private void setRowStyles(RowsFactory.row row) {
        for (StyleRowModel style : rowsStyles) {
            style.setStyleModel(row);
        }
    }

    public void addRowStyle(StyleRowModel style) {
        rowsStyles.add(style);
        showAll();
    }

    public void addTitleStyle(StyleRowModel style) {
        titleStyles.add(style);
        showAll();
    }

    public void reset() {
        // Replaces only the data; the visible rows stay until showAll.
        filasData = new ArrayList<>();
    }

    public void addRow(ArrayList<String> data) {
        filasData.add(data);
    }

    public void addRows(ArrayList<ArrayList<String>> rows) {
        for (ArrayList<String> raw : rows) {
            addRow(raw);
        }
    }

    public void addNShow(ArrayList<ArrayList<String>> rows) {
        reset();
        addRows(rows);
        showAll();
    }


    /**
     * Returns the stored list; the displayed row was built from a copy, so edits show only after
     * showAll.
     */
    public ArrayList<String> getData(int index) {
        return filasData.get(index);
    }

    public RowsFactory.row getRow(int index) {
        return rows.get(index);
    }
}
