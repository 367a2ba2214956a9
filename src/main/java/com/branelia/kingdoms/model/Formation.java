package com.branelia.kingdoms.model;

/** What ActivityHost.show(Formation) opens; the server sends nothing of it yet. */
public class Formation {
}
