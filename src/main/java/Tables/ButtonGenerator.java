/*
 * Wraps one image to make icon labels and blank filler labels whose preferred size equals the
 * image's width and height.
 */
package Tables;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ButtonGenerator {

    private BufferedImage image;

    public ButtonGenerator(BufferedImage image) {
        this.image = image;
    }

    public JLabel generateButton() {
        return new JLabel(new ImageIcon(image));
    }

    public JLabel generateFiller() {
        JLabel filler = new JLabel();
        // The filler takes the same space as a button, so a row shows a blank gap where its button
        // would be.
        filler.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        return filler;
    }
}
