package com.branelia.kingdoms.model;

/** What ActivityHost.show(Ranking) opens; the server sends nothing of it yet. */
public class Ranking {
}
