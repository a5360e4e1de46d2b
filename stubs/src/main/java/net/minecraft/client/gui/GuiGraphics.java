// Stand-in for Minecraft's GuiGraphics: records what a frame draws, where it lands after the pose, inside the scissor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** One thing drawn: a fill, text, item or tooltip, from (x0, y0) to (x1, y1) on screen. */
    public record Drawn(String kind, int x0, int y0, int x1, int y1, int argb, String text) {
        @Override
        public String toString() {
            return String.format("%s %d,%d #%08X %s", kind, x0, y0, argb, text);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private int[] scissor;

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x0, int y0, int x1, int y1, int argb) {
        add("fill", x0, y0, x1, y1, argb, "");
    }

    /**
     * The shadow flag is ignored here; Minecraft's draws a drop shadow when it is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        add("text", x, y, x + font.m_92895_(text), y + 9, argb, text);
        return x + font.m_92895_(text);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) {
        return m_280056_(font, text.text(), x, y, argb, shadow);
    }

    public void m_280588_(int x0, int y0, int x1, int y1) {
        // Replaces any scissor set before, and disabling removes it outright; Minecraft's
        // GuiGraphics keeps a stack, intersecting each new scissor with the enclosing one and
        // restoring it on disable.
        scissor = new int[] { x0, y0, x1, y1 };
    }

    public void m_280618_() {
        scissor = null;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        add("item", x, y, x + 16, y + 16, 0xFFFFFFFF, stack.m_41786_().getString());
    }

    /** The count of a stack of more than one. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            m_280056_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFFFF, true);
        }
    }

    /**
     * The image argument is ignored and only the joined lines are recorded, where Minecraft's
     * draws the image part too.
     */
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
        add("tooltip", x, y, x + 1, y + 1, 0xFFFFFFFF, lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        m_280677_(font, List.of(stack.m_41786_()), Optional.empty(), x, y);
    }

    private void add(String kind, int x0, int y0, int x1, int y1, int argb, String text) {
        Drawn d = new Drawn(kind, pose.x(x0), pose.y(y0), pose.x(x1), pose.y(y1), argb, text);
        boolean clipped = scissor != null
                && (d.x1() <= scissor[0] || d.x0() >= scissor[2] || d.y1() <= scissor[1] || d.y0() >= scissor[3]);
        if (!clipped) drawn.add(d);
    }
}
