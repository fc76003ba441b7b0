/*
 * Registers six operator commands on a Brigadier dispatcher, each forwarding to a static method of
 * BattleRoyaleManager, which keeps whatever game state they share. /configgame parses a center
 * position, two border sizes, a minute count and an optional mode word, then passes them to
 * setConfig. The other five take no arguments and hand either the command source or the value of
 * its m_81377_ call to the start, stop, pause, freeze or resume methods. All six share one
 * requires predicate on the source, so a source that fails it can run none of them.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class BRCommands {

    /**
     * Each command is a literal root node; every executes lambda returns 1, the count Brigadier
     * reports as the command's result, whatever the manager call did.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        
        // 1. KONFIGURATION: /configgame <x y z> <startBorder> <endBorder> <minutes> [mode]
        dispatcher.register(Commands.m_82127_("configgame")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                .then(Commands.m_82129_("startBorder", IntegerArgumentType.integer(10))
                    .then(Commands.m_82129_("endBorder", IntegerArgumentType.integer(5))
                        .then(Commands.m_82129_("minutes", IntegerArgumentType.integer(1))
                            // Fall 1: Standard (Default)
                            .executes(context -> {
                                // This executes sits on the minutes node, so the four-argument
                                // form ends here and never reaches the mode node below.
                                Vec3 center = Vec3Argument.m_120844_(context, "pos");
                                // Brigadier rejects values under the declared minimums before this
                                // runs: startBorder at least 10, endBorder at least 5, minutes at
                                // least 1. No order between the two sizes is checked here.
                                int startBorder = IntegerArgumentType.getInteger(context, "startBorder");
                                int endBorder = IntegerArgumentType.getInteger(context, "endBorder");
                                int mins = IntegerArgumentType.getInteger(context, "minutes");
                                
                                // For example, /configgame 0 64 0 200 20 10 passes center (0, 64,
                                // 0), start 200, end 20, 10 minutes and the fixed mode string
                                // "default".
                                BattleRoyaleManager.setConfig(center, startBorder, endBorder, mins, "default");
                                context.getSource().m_288197_(() -> Component.m_237113_("§aBR-Konfiguration gespeichert! Modus: DEFAULT"), true);
                                return 1;
                            })
                            // Fall 2: Mit Modus-Angabe
                            .then(Commands.m_82129_("mode", StringArgumentType.word())
                                .executes(context -> {
                                    Vec3 center = Vec3Argument.m_120844_(context, "pos");
                                    int startBorder = IntegerArgumentType.getInteger(context, "startBorder");
                                    int endBorder = IntegerArgumentType.getInteger(context, "endBorder");
                                    int mins = IntegerArgumentType.getInteger(context, "minutes");
                                    // Both branches parse the same four values, so a change to one
                                    // argument's type or minimum must be made in both lambdas.
                                    String mode = StringArgumentType.getString(context, "mode");
                                    
                                    BattleRoyaleManager.setConfig(center, startBorder, endBorder, mins, mode);
                                    // Only the chat message is upper-cased; setConfig gets the
                                    // mode as typed and stores all but "laser" (any case) as "default".
                                    context.getSource().m_288197_(() -> Component.m_237113_("§aBR-Konfiguration gespeichert! Modus: " + mode.toUpperCase()), true);
                                    return 1;
                                })
                            )
                        )
                    )
                )
            )
        );

        // 2. START: /startgame
        dispatcher.register(Commands.m_82127_("startgame")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                // Only this command passes the whole command source, which lets startGame use its
                // sender as well as its server-level data.
                BattleRoyaleManager.startGame(context.getSource());
                return 1;
            })
        );

        // 3. STOP: /stopgame
        dispatcher.register(Commands.m_82127_("stopgame")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                // The fixed reason text is passed along so stopGame can report why the game ended.
                BattleRoyaleManager.stopGame(context.getSource().m_81377_(), "BEENDET DURCH HOST");
                return 1;
            })
        );

        // 4. PAUSE: /pausegame
        dispatcher.register(Commands.m_82127_("pausegame")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                // Pause, freeze and resume all receive the same m_81377_ value; how pausing and
                // freezing differ is decided inside BattleRoyaleManager.
                BattleRoyaleManager.pauseGame(context.getSource().m_81377_());
                return 1;
            })
        );

        // 5. FREEZE: /freezegame
        dispatcher.register(Commands.m_82127_("freezegame")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                BattleRoyaleManager.freezeGame(context.getSource().m_81377_());
                return 1;
            })
        );

        // 6. RESUME (Fortsetzen): /resumegame
        dispatcher.register(Commands.m_82127_("resumegame")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                // Resuming is a separate command, so the state left by pause or freeze persists
                // until this runs.
                BattleRoyaleManager.resumeGame(context.getSource().m_81377_());
                return 1;
            })
        );
    }
}
