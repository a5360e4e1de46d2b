// Stand-in for Brigadier's CommandSyntaxException: a command that cannot run, with the reason told to its source.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
