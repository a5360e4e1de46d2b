/*
 * Mod entry point: the constructor runs Network.init first and then adds
 * ToastTestCommand::onRegister as a listener on the Forge event bus.
 */
package com.jalvedex.modulartoasts;

import com.jalvedex.modulartoasts.commands.ToastTestCommand;
import com.jalvedex.modulartoasts.net.Network;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod(ModularToasts.MODID)
public final class ModularToasts {
    public static final String MODID = "modulartoasts";

    public ModularToasts() {
        Network.init();

        // Command registration
        MinecraftForge.EVENT_BUS.addListener(ToastTestCommand::onRegister);
    }
}
