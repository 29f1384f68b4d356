#!/usr/bin/env python3
"""Grow the include list of pom.xml by every file that compiles with it.

usage: build/sweep.py [folder-or-file ...]   (relative to src/main/java; default: the whole tree)

Adds every file of the given folders that the list does not hold yet, builds (`mvn -B -q compile`),
takes out the files that the compilers name in an error, and builds again, until the build passes.
Each file goes into the section of its part (../shared/parts.md), sorted. Run `mvn -B test` after.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
POM = os.path.join(ROOT, 'pom.xml')
PARTS_MD = os.path.join(ROOT, '..', 'shared', 'parts.md')
INC = re.compile(r'^\s*<include>([^<$]+)</include>\s*$')


def parts():
    txt = open(PARTS_MD).read()
    out = {}
    for m in re.finditer(r'^## (\w+): .*?\n(.*?)\n\n(`.*?)\n', txt, re.S | re.M):
        out[m.group(1)] = re.findall(r'`([^`]+)`', m.group(3))
    return out


def part_of(path, table):
    best, length = None, -1
    for name, prefixes in table.items():
        for p in prefixes:
            if path.startswith(p) and len(p) > length:
                best, length = name, len(p)
    return best


def read_list():
    return [m.group(1) for l in open(POM) for m in [INC.match(l)] if m]


def write_list(files):
    table = parts()
    lines = open(POM).read().split('\n')
    have = set(read_list())
    for f in sorted(set(files) - have):
        part = part_of(f, table) or 'shared'
        start = lines.index(f'                    <!-- part {part} -->')
        end = lines.index(f'                    <!-- end of part {part} -->')
        at = end
        for i in range(start + 1, end):
            m = INC.match(lines[i])
            if m and m.group(1) > f:
                at = i
                break
        lines.insert(at, f'                    <include>{f}</include>')
    open(POM, 'w').write('\n'.join(lines))


def drop(files):
    lines = open(POM).read().split('\n')
    lines = [l for l in lines if not (INC.match(l) and INC.match(l).group(1) in files)]
    open(POM, 'w').write('\n'.join(lines))


def covered(path, patterns):
    for p in patterns:
        if p == path or (p.endswith('/**') and path.startswith(p[:-2])) or \
                (p.endswith('/*') and os.path.dirname(path) == p[:-2]):
            return True
    return False


def build():
    r = subprocess.run(['mvn', '-B', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True)
    log = r.stdout + r.stderr
    bad = set()
    for m in re.finditer(r'(?:file://)?\S*?/target/included-src/(\S+?\.(?:kt|java))[:\[]', log):
        bad.add(m.group(1))
    return r.returncode, bad, log


def main():
    roots = sys.argv[1:] or ['.']
    patterns = read_list()
    cands = []
    for r in roots:
        base = os.path.join(SRC, r)
        walk = [(os.path.dirname(base), [], [os.path.basename(base)])] if os.path.isfile(base) else os.walk(base)
        for dp, _, fn in walk:
            for f in fn:
                if f.endswith(('.kt', '.java')):
                    rel = os.path.relpath(os.path.join(dp, f), SRC)
                    if not covered(rel, patterns):
                        cands.append(rel)
    print(f'{len(cands)} candidates')
    write_list(cands)
    current = set(cands)
    while True:
        rc, bad, log = build()
        if rc == 0:
            break
        out = bad & current
        if not out:
            sys.stderr.write(log[-4000:])
            sys.exit('the build fails in files that were in the list before: see above')
        print(f'  {len(out)} out ({len(current) - len(out)} left)')
        drop(out)
        current -= out
    print(f'{len(current)} files added')
    for f in sorted(current):
        print('  ' + f)


if __name__ == '__main__':
    main()
