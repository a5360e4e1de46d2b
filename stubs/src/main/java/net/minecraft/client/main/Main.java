// Stand-in for the game's client with its integrated server (singleplayer) and for Forge's mod loader; not part of
// the mod. start() loads the mod found beside META-INF/mods.toml on the class path as the loader does; main then
// plays the lines typed on standard input and prints what each frame draws.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Main {
    public final IEventBus modBus = new EventBus();
    public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
    public final RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player = new ServerPlayer();
    private final Minecraft mc = Minecraft.m_91087_();
    private int soundsSeen;

    public static void main(String[] args) throws Exception {
        Main game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.print("> " + line.trim() + "\n" + game.play(line.trim()));
        }
    }

    public static Main start() throws Exception {
        Main game = new Main();
        FMLEnvironment.dist = Dist.CLIENT;
        List<Class<?>> classes = modClasses();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && List.of(s.value()).contains(FMLEnvironment.dist)) {
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? game.modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        game.modBus.post(game.keys);
        game.modBus.post(game.overlays);
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        game.modBus.post(setup);
        setup.runWork();

        // The integrated server starts with its one player, an operator (level 4), and the client joins its level.
        game.server.m_6846_().m_11314_().add(game.player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(game.commands));
        game.mc.f_91073_ = new ClientLevel();
        game.mc.f_91074_ = new LocalPlayer();
        return game;
    }

    /** Plays one line; returns what it answered, what the frame after it draws and the sounds played since the last. */
    public String play(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.split(" +");
        Window window = mc.m_91268_();
        int scale = window.m_85443_() / window.m_85445_();
        switch (words[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
            }
            case "key" -> keys.mappings.forEach(k -> k.click(Integer.parseInt(words[1])));
            case "mouse" -> {
                mc.f_91067_.xpos = Double.parseDouble(words[1]) * scale;
                mc.f_91067_.ypos = Double.parseDouble(words[2]) * scale;
            }
            case "scroll" -> {
                if (mc.f_91080_ != null) mc.f_91080_.m_6050_(mc.f_91067_.xpos / scale, mc.f_91067_.ypos / scale, Double.parseDouble(words[1]));
            }
            case "esc" -> mc.m_91152_(null);
            default -> out.append(line.startsWith("/") ? command(line.substring(1)) : "unknown line: " + line + "\n");
        }
        for (GuiGraphics.Drawn d : render().drawn) {
            if (!d.kind().equals("fill")) out.append(d).append('\n');
        }
        List<SoundEvent> played = mc.f_91074_.played;
        for (SoundEvent sound : played.subList(soundsSeen, played.size())) {
            out.append("sound ").append(BuiltInRegistries.f_256894_.m_7981_(sound)).append('\n');
        }
        soundsSeen = played.size();
        return out.toString();
    }

    /** Runs a command as the player; returns its feedback, or its error. */
    public String command(String command) {
        // Every command runs at level 4 for the one player; the real server builds the source from
        // the player, with the level its operator status grants.
        CommandSourceStack source = new CommandSourceStack(4, player);
        StringBuilder out = new StringBuilder();
        try {
            commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        source.feedback.forEach(f -> out.append("feedback: ").append(f).append('\n'));
        return out.toString();
    }

    /** One client tick: the START event, the level's tick, then the END event. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // The level's tick here only advances its game time; Minecraft's client level also ticks
        // its entities and more.
        mc.f_91073_.gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the HUD overlays, then the open screen over them. */
    public GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        Window window = mc.m_91268_();
        int sw = window.m_85445_();
        int sh = window.m_85446_();
        // Overlays get a partial tick of 0 and a fresh gui each frame, where the game passes the
        // frame's own partial tick.
        overlays.overlays.values().forEach(o -> o.render(new ForgeGui(), g, 0f, sw, sh));
        if (mc.f_91080_ != null) {
            mc.f_91080_.m_88315_(g, (int) (mc.f_91067_.xpos * sw / window.m_85443_()), (int) (mc.f_91067_.ypos * sh / window.m_85444_()), 0f);
        }
        return g;
    }

    /** Every class in the folder or jar holding a META-INF/mods.toml, as the loader scans a mod file. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            Path toml = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/META-INF/mods.toml")
                    : Path.of(uri);
            Path root = toml.getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }
}
