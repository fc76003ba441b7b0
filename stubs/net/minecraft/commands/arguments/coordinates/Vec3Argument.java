// Stand-in for the game's Vec3Argument: three numbers read as a point.
package net.minecraft.commands.arguments.coordinates;

import java.util.Scanner;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Vec3> {

    public static Vec3Argument m_120841_() {
        return new Vec3Argument();
    }

    public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Vec3.class);
    }

    @Override
    public Vec3 parse(Scanner tokens) throws CommandSyntaxException {
        double[] xyz = new double[3];
        for (int i = 0; i < 3; i++) {
            if (!tokens.hasNext()) throw new CommandSyntaxException("Expected three coordinates");
            String token = tokens.next();
            try {
                // Only plain numbers: no ~ or ^, and an x or z of 5 stays 5.0, where the game's
                // vec3() centres it to 5.5.
                xyz[i] = Double.parseDouble(token);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected a coordinate, found " + token);
            }
        }
        return new Vec3(xyz[0], xyz[1], xyz[2]);
    }
}
