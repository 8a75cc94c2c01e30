#!/usr/bin/perl
# pin-ids.pl JAVA_DIR RES_DIR: writes RES_DIR/values/public.xml (and ids.xml for the pinned ids)
# for every resource RES_DIR defines that the first commit's R / R$type files under JAVA_DIR name.
use strict; use warnings; use File::Find;
my ($java, $res) = @ARGV;
my %id;    # "type/name" => value
find(sub {
    return unless /^R(\$(\w+))?\.java$/;
    my $type = $2;
    open my $f, '<', $_ or return;
    while (<$f>) {
        $type = $1 if /class (\w+)\s*\{/ && $1 ne 'R';
        my ($n, $raw) = /static final int (\w+) = (0x[0-9a-fA-F]+|\d+);/ or next;
        next unless $type;
        $id{"$type/$n"} //= $raw =~ /^0x/ ? hex($raw) : $raw;
    }
}, $java);
my %have;  # "type/name" defined in RES_DIR
my %files = map { $_ => 1 } qw(drawable layout font raw xml anim color mipmap navigation menu);
opendir my $d, $res or die;
for my $dir (grep { !/^\./ } readdir $d) {
    (my $t = $dir) =~ s/-.*//;
    opendir my $dd, "$res/$dir" or next;
    for my $f (grep { !/^\./ } readdir $dd) {
        (my $n = $f) =~ s/\..*//;
        $have{"$t/$n"} = 1 if $files{$t} && $t ne 'values';
        next unless $f =~ /\.xml$/;
        open my $x, '<', "$res/$dir/$f" or next;
        local $/; my $text = <$x>;
        $have{"id/$1"} = 1 while $text =~ /\@\+id\/(\w+)/g;
        next unless $t eq 'values';
        while ($text =~ /<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|item|declare-styleable)\b([^>]*)>/g) {
            my ($tag, $attrs) = ($1, $2);
            next unless $attrs =~ /name="([^"]+)"/; my $n = $1;
            $tag = $1 if $tag eq 'item' && $attrs =~ /type="(\w+)"/;
            $tag = 'array' if $tag =~ /-array$/;
            $n =~ s/\./_/g;
            $have{"$tag/$n"} = 1;
        }
    }
}
my (@pub, @ids);
for my $k (sort keys %have) {
    next unless exists $id{$k};
    my ($t, $n) = split m{/}, $k;
    push @pub, sprintf '    <public type="%s" name="%s" id="0x%08x" />', $t, $n, $id{$k};
    push @ids, "    <item type=\"id\" name=\"$n\" />" if $t eq 'id';
}
open my $p, '>', "$res/values/public.xml" or die;
print $p "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @pub), "\n</resources>\n";
open my $i, '>', "$res/values/ids_pinned.xml" or die;
print $i "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @ids), "\n</resources>\n";
