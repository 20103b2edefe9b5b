package ZalreLio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A FlowLayout whose size is that of the rows its components wrap into at the container's
 * current width, so a BorderLayout gives it the height of all rows.
 */
public class WrappingLayout extends FlowLayout
{
  public WrappingLayout(int align, int hgap, int vgap)
  {
    super(align, hgap, vgap);
  }

  @Override
  public Dimension preferredLayoutSize(Container target)
  {
    return wrappedSize(target, true);
  }

  @Override
  public Dimension minimumLayoutSize(Container target)
  {
    return wrappedSize(target, false);
  }

  /** Rows as FlowLayout fills them; a container without a width yet gets one row. */
  private Dimension wrappedSize(Container target, boolean preferred)
  {
    synchronized (target.getTreeLock())
    {
      Insets insets = target.getInsets();
      int maxWidth = target.getWidth() - (insets.left + insets.right + getHgap() * 2);
      if (target.getWidth() == 0)
        maxWidth = Integer.MAX_VALUE;
      int width = 0;
      int height = 0;
      int rowWidth = 0;
      int rowHeight = 0;
      for (Component c : target.getComponents())
      {
        if (!c.isVisible())
          continue;
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        if (rowWidth > 0 && rowWidth + d.width > maxWidth)
        {
          width = Math.max(width, rowWidth);
          height += rowHeight + getVgap();
          rowWidth = 0;
          rowHeight = 0;
        }
        rowWidth += (rowWidth > 0 ? getHgap() : 0) + d.width;
        rowHeight = Math.max(rowHeight, d.height);
      }
      width = Math.max(width, rowWidth);
      height += rowHeight;
      return new Dimension(width + insets.left + insets.right + getHgap() * 2,
                           height + insets.top + insets.bottom + getVgap() * 2);
    }
  }
}
