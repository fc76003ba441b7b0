/*
 * Registers itself on the Forge event bus when constructed, so that when the server builds its
 * commands BRCommands.register adds the mod's commands to the dispatcher.
 */
package com.example.examplemod;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("examplemod")
public class ExampleMod {

    public ExampleMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        BRCommands.register(event.getDispatcher());
    }
}
