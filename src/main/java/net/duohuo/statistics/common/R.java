package net.duohuo.statistics.common;

public final class R {
  private R() {}
}
