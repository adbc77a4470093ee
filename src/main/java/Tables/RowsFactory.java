/*
 * Turns a list of string rows into row panels whose columns line up across all rows. The
 * constructor copies the data and measures the widest label text per column. setTitles and
 * setLateralTitles insert a title row and a leading lateral cell into that copy and measure again,
 * so they must be called before rows are taken. getNewRow hands out one row per call in data
 * order, tracking position in keyCount, and styles the first row as the title when titles exist.
 * Each row sizes its cells from the shared columnSizes and can carry a press button or a filler in
 * its place.
 */
package Tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RowsFactory {

    /**
     * Largest preferred label width seen for each column index, including title and lateral cells.
     */
    private int[] columnSizes;

    ButtonGenerator buttonGenerator;

    /**
     * Index in rowsData of the next row getNewRow hands out.
     */
    int keyCount;

    private int rowCount;

    private int columnCount;

    private int rowsHeight;

    /**
     * Static, so the last color passed to addSelectedAdvisor is used by every row of every
     * factory.
     */
    public static Color selectionColor;
    
    /**
     * Private copy of the input rows; setTitles and setLateralTitles change it.
     */
    ArrayList<ArrayList<String>> rowsData;

    ArrayList<StyleCellModel> lateralTitlesStyle = new ArrayList<>();

    ArrayList<String> lateralTitles = new ArrayList<>();

    private ArrayList<StyleRowModel> titleStyles;

    private ArrayList<String> titles = new ArrayList<>();

    public RowsFactory(ArrayList<ArrayList<String>> rows) {
        this.titleStyles = new ArrayList<>();
        this.rowsData = new ArrayList<>();
        // Each row list is copied so inserted titles never change the caller's lists.
        for(ArrayList<String> row : rows){
            rowsData.add(new ArrayList<>(row));
        }
        setDimensions();
        this.buttonGenerator =null;
        this.keyCount = 0;
    }

    private void setDimensions(){
        this.rowCount = rowsData.size();
        // Column count is the longest row; shorter rows simply get fewer cells.
        this.columnCount = checkLargerRow();
        if(!rowsData.isEmpty()){
            determinateColsSize();
        }
    }

    private int checkLargerRow() {
        int largerRow =0;
        for(ArrayList<String> row : rowsData){
            if(row.size() > largerRow)
                largerRow = row.size();
        }
        return largerRow;
    }

    public row getNewRow(){
        // Throws once more rows are requested than rowsData holds.
        row newRow = new row(rowsData.get(keyCount));
        checkForTitles(newRow);
        keyCount++;
        return newRow;
    }

    public void checkForTitles(row newRow){
        // With titles, rowsData index 0 is the title row, so only that row gets title styles.
        if(!titles.isEmpty() && keyCount==0)
            setTitleStyles(newRow);
    }

    public void addTitleStyle(StyleRowModel style) {
        titleStyles.add(style);
    }

    private void setTitleStyles(row title) {
        for (StyleRowModel style : titleStyles) {
            style.setStyleModel(title);
        }
    }

    public void addButton(BufferedImage image)
    {
        this.buttonGenerator = new ButtonGenerator(image);
    }

    public void setLateralTitles(ArrayList<String> lateralTitles) {
        lateralTitles = new ArrayList<>(lateralTitles);
        this.lateralTitles = lateralTitles;
        // Pads at the front to rowCount, which already counts the title row if setTitles ran
        // first: 3 data rows plus titles give rowCount 4, so [A,B,C] becomes ["",A,B,C] and the
        // title row gets a blank lateral cell.
        addEmptySpaces(lateralTitles,  rowCount);
        addLaterals(lateralTitles);
        setDimensions();
    }

    private void addLaterals(ArrayList<String> lateralTitles) {
        // Prepends one lateral entry to each row; entries beyond the row count are ignored.
        for (int i = 0; i < rowsData.size(); i++) {
            rowsData.get(i).add(0, lateralTitles.get(i));
        }
    }

    public void setTitles(ArrayList<String> titles){
        titles = new ArrayList<>(titles);
        this.titles = titles;
        // Padded at the front to the current column count, so [X,Y] with 3 columns becomes
        // ["",X,Y] and the titles line up with the rightmost columns.
        addEmptySpaces(titles, columnCount);
        rowsData.add(0, titles);
        setDimensions();
    }

    private void addEmptySpaces(ArrayList<String> row, int sizeToCompare) {
        // Padding goes in at index 0, pushing existing entries right; lists already at or above
        // the size are left alone.
        if (sizeToCompare > row.size()) {
            int difference = sizeToCompare - row.size();
            for (int i = 0; i < difference; i++) {
                row.add(0, "");
            }
        }
    }


    public void addLateralStyle(StyleCellModel model) {
        this.lateralTitlesStyle.add(model);
    }

    public void setRowsHeight(int rowsHeight) {
        this.rowsHeight = rowsHeight;
    }

    /**
     * Called only when there is data; with no rows columnSizes stays null.
     */
    private void determinateColsSize(){
        this.columnSizes = new int[columnCount];
        for(ArrayList<String> fila : rowsData)
        {
            writeBiggerWidths(fila);
        }
    }

    /**
     * Rows shorter than columnCount skip the missing indexes. Widths come from a temporary JLabel
     * in its default font, not the font the row is styled with later.
     */
    private void writeBiggerWidths(ArrayList<String> fila) {
        for(int i = 0; i<columnCount; i++){
            if(fila.size()-1>=i){
                JLabel auxLabel = new JLabel(fila.get(i));
                int labelWidth = (int)auxLabel.getPreferredSize().getWidth();
                if(columnSizes[i]<labelWidth)
                    columnSizes[i] = labelWidth;
            }
        }
    }

    /**
     * Row panel with its cells in the center and a button or filler at the west edge.
     */
    public class row extends JPanel{
        private ArrayList<JLabel> dataLabels = new ArrayList<>();
        private JPanel cellsContainer;
        public int key;
        private GridBagConstraints columnConstraints;
        private JLabel button;
        private JLabel filler;
        public boolean isSelected;

        public row(ArrayList<String> data) {
            initCons();
            setLayout(new BorderLayout());
            add(deployCellsContainer(data), BorderLayout.CENTER);
            setButtonSpecs();
            // keyCount is not yet advanced here, so key is this row's rowsData index, minus one
            // when a title row sits at index 0; the title row gets key -1 and data rows start at
            // 0.
            if(titles.isEmpty())
                key = keyCount;
            else key = keyCount-1;
        }

        private void initCons(){
            columnConstraints = new GridBagConstraints();
            columnConstraints.weightx = 1;
            columnConstraints.gridx = 0;
            columnConstraints.fill = GridBagConstraints.HORIZONTAL;
        }

        public int getKey()
        {
            return key;
        }

        private void setButtonSpecs() {
            // Button and filler are created only when addButton was called; the filler holds the
            // west slot until showButton swaps in the button.
            if(buttonGenerator!=null){
                button = buttonGenerator.generateButton();
                filler = buttonGenerator.generateFiller();
                add(filler, BorderLayout.WEST);
            }
        }

        public void addButtonEvent(RowInfoGetter callBack){
            // Does nothing when the factory has no button; otherwise each press passes this row's
            // key to the callback.
            if(buttonGenerator!=null){
                button.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        callBack.manageData(key);
                    }
                });
            }
        }

        /**
         * Background to restore on deselect; refreshed each time the row is selected.
         */
        Color originalColor = getBackground();

        public void addSelectedAdvisor(Color selectColor){
                // Sets the shared static color and makes each mouse press on the row toggle its
                // selection.
                selectionColor = selectColor;
                addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        super.mousePressed(e);
                        select();
                    }
                });
        }

        public void select(){
            // Selecting saves the current background and paints selectionColor; deselecting
            // restores the saved one.
            if(isSelected){
                isSelected = false;
                setBackground(originalColor);
            }
            else{
                originalColor = getBackground();
                setBackground(selectionColor);
                isSelected = true;
            }

        }

        public void showButton(){
            remove(filler);
            add(button,BorderLayout.WEST);
        }

        public void hideButton(){
            remove(button);
            add(filler, BorderLayout.WEST);
        }

        public void setFuente(Font font)
        {
            // Covers data cells only; the lateral title label is not in dataLabels and gets its
            // look from lateralTitlesStyle.
            for (JLabel label : dataLabels) {
                label.setFont(font);
            }
        }

        public void setTextColor(Color color){
            for (JLabel label : dataLabels) {
                label.setForeground(color);
            }
        }

        private void addLateralStyles(JLabel label) {
            for (StyleCellModel model : lateralTitlesStyle) {
                model.setCellStyle(label);
            }

        }

        private void checkForLateralTitle(ArrayList<String> data) {
            // Takes the first entry off the copy as a lateral cell; weightx 0 keeps that column
            // from taking extra width, then weightx goes back to 1 for the data cells.
            if (!lateralTitles.isEmpty()) {
                JLabel lateralTitle = new JLabel(data.get(0));
                data.remove(0);
                columnConstraints.weightx = 0;
                addCell(lateralTitle);
                columnConstraints.weightx = 1;
                addLateralStyles(lateralTitle);
            }
        }

        private JPanel deployCellsContainer(ArrayList<String> data){
            cellsContainer = new JPanel(new GridBagLayout());
            cellsContainer.setOpaque(false);
            // Works on a copy so removing the lateral entry leaves rowsData unchanged.
            ArrayList<String> auxData = new ArrayList<>(data);
            checkForLateralTitle(auxData);
            if(!data.isEmpty()){
                for (String dat : auxData) {
                    JLabel dataContainer = new JLabel(dat);
                    // This 105-point font stays unless a row style, such as the table's default,
                    // sets another.
                    dataContainer.setFont(new Font("Arial", Font.PLAIN, 105));
                    dataLabels.add(dataContainer);
                    addCell(dataContainer);
                }
            }
            return cellsContainer;
        }

        private void addCell(JLabel label){
            // Preferred width is 1.5 times the measured column width (40 px gives 60), with
            // rowsHeight as height; gridx then moves on so cells stay in step with columnSizes
            // indexes.
            int columnWidth = columnSizes[columnConstraints.gridx];
            label.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
            label.setPreferredSize(new Dimension((int)(columnWidth*1.5),rowsHeight));
            cellsContainer.add(label, columnConstraints);
            columnConstraints.gridx++;
        }
    }
}
