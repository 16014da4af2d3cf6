package com.minnymin.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the command framework's annotation; a dot in the name marks a sub-command.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command {

  String name();

  String[] aliases() default {};

  String description() default "";

  String permission() default "";

  boolean inGameOnly() default true;
}
